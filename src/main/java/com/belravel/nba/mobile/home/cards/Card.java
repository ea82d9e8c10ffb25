/*
 * Turns a parsed cards document into ShadowCard objects and reads their item back by type.
 * parseFeed maps each card's type code to a content type, drops cards whose code is unknown, and
 * parses Media, Schedule and Feedback items straight from the feed. GameStats and PlayerStats
 * cards keep data null until CardDataLoader fills it. The get...Item methods check the runtime
 * class of data, so they return null both before a lazy card is loaded and when the card holds
 * another kind of item.
 */
package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.schedule.data.ScheduleGame;
import com.belravel.nba.mobile.statistics.player.data.PlayerData;
import com.belravel.nba.mobile.survey.model.feedback.Feedback;

import java.util.ArrayList;
import java.util.List;

/**
 * The home card feed: <cards> holding <card type analytics_id date_format time_format data_id> elements, each
 * with an optional <style> and its items. Reads the typed item out of a card.
 */
public final class Card {
    /** What a card shows, for analytics and for the loader. */
    public enum ContentType {
        Media, Schedule, GameStats, PlayerStats, Feedback
    }

    private Card() {
    }

    public static List<ShadowCard> parseFeed(Node root) {
        List<ShadowCard> cards = new ArrayList<>();
        for (Node node : root.children("card")) {
            ShadowCard card = new ShadowCard();
            card.id = node.attr("id");
            // The type is upper-cased so the codes in contentTypeOf match in any case: a type of
            // "d7b" becomes "D7B", a GameStats card.
            card.type = node.attr("type").toUpperCase();
            card.analyticsId = node.attr("analytics_id");
            card.dateFormat = node.attr("date_format");
            card.timeFormat = node.attr("time_format");
            card.dataId = node.attr("data_id");
            card.style = new Style(node.child("style"));
            card.contentType = contentTypeOf(card.type);
            // A type with no known code, such as "X1", gives null, and the card is left out of the
            // list entirely.
            if (card.contentType == null) {
                continue;
            }
            switch (card.contentType) {
                case Media:
                    // Every <item> child becomes a MediaItem; a Media card with no items gets an
                    // empty list, not null.
                    List<MediaItem> items = new ArrayList<>();
                    for (Node item : node.children("item")) {
                        items.add(new MediaItem(item));
                    }
                    card.data = items;
                    break;
                case Schedule:
                    // Without a <game> element data stays null, which getScheduleItem then returns
                    // as null.
                    card.data = node.child("game") == null ? null : new ScheduleGame(node.child("game"));
                    break;
                case Feedback:
                    card.data = node.child("poll") == null ? null : new Feedback(node.child("poll"));
                    break;
                default:
                    // GameStats and PlayerStats come from the loader
                    break;
            }
            cards.add(card);
        }
        return cards;
    }

    /**
     * Maps upper-cased type codes to content types; several codes share one type, and any other
     * code returns null.
     */
    static ContentType contentTypeOf(String type) {
        switch (type) {
            case "A14":
            case "A15":
                return ContentType.Media;
            case "D7":
                return ContentType.Schedule;
            case "D7B":
            case "D1B":
            case "D32B":
                return ContentType.GameStats;
            case "F8":
                return ContentType.PlayerStats;
            case "G38":
                return ContentType.Feedback;
            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static List<MediaItem> getMediaItems(ShadowCard card) {
        // The cast is unchecked: any List in data is taken as MediaItems, which holds because
        // parseFeed stores a list only for Media cards.
        return card.data instanceof List ? (List<MediaItem>) card.data : null;
    }

    public static MediaItem getMediaItem(ShadowCard card) {
        List<MediaItem> items = getMediaItems(card);
        // Returns the first item of a Media card, or null when the card has no items or is not a
        // Media card.
        return items == null || items.isEmpty() ? null : items.get(0);
    }

    public static ScheduleGame getScheduleItem(ShadowCard card) {
        return card.data instanceof ScheduleGame ? (ScheduleGame) card.data : null;
    }

    public static BoxScoreData getGameStatsItem(ShadowCard card) {
        return card.data instanceof BoxScoreData ? (BoxScoreData) card.data : null;
    }

    public static PlayerData getPlayerStatsItem(ShadowCard card) {
        return card.data instanceof PlayerData ? (PlayerData) card.data : null;
    }

    public static Feedback getFeedbackItem(ShadowCard card) {
        return card.data instanceof Feedback ? (Feedback) card.data : null;
    }
}
