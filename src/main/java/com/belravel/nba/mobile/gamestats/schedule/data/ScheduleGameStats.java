/*
 * Parses one game of a team's schedule from its attributes and children. The constructor fills the
 * text fields, reads the type leniently, turns the date into the inherited calendar and a Date,
 * collects media items and buttons, and keeps a clickthrough card only when the feed gives its
 * URL. team is left for the schedule to set afterwards.
 */
package com.belravel.nba.mobile.gamestats.schedule.data;

import android.text.TextUtils;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.data.Event;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.scores.ScoresTeam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One game of a team's schedule, {@code <game>}: the opponent, the result or start time, tickets, media and
 * the buttons and card of the game. Scores are away and home as the feed gives them.
 */
public class ScheduleGameStats extends Event {
    public enum Type {
        FINAL, CURRENT, SCHEDULED, BYE
    }

    /** The card the game opens as: a clickthrough link that replaces the game screen. */
    public static class CardData implements Serializable {
        /**
         * The game constructor builds a card only from a non-empty URL.
         */
        private final String clickthroughURL;

        public CardData(String clickthroughURL) {
            this.clickthroughURL = clickthroughURL;
        }

        public String getClickthroughURL() {
            return clickthroughURL;
        }
    }

    public String id;
    public Type type;
    public boolean home;
    public String opponent;
    public String opponentTriCode;
    public String opponentLogoUrl;
    public String opponentRecord;
    public String wlt;
    public String homeScore;
    public String awayScore;
    public String time_formatted;
    public String text_date;
    public String tv;
    public String radio;
    public String venue;
    public String quarterShortHand;
    public String clock;
    public String tickets_url;
    public String tickets_label;
    public boolean disable_boxscore;
    /**
     * Null when the date attribute does not parse into a calendar.
     */
    public Date dateObject;
    /** The schedule's own team, set by the schedule. */
    public ScoresTeam team;
    public List<MediaItem> mediaList = new ArrayList<>();
    public List<BoxScoreData.HeadlineButton> itemButton = new ArrayList<>();
    private CardData cardData;

    public ScheduleGameStats(Node node) {
        id = node.attr("id");
        type = parseType(node.attr("type"));
        home = node.boolAttr("home");
        opponent = node.attr("opponent");
        opponentTriCode = node.attr("opponentTriCode");
        opponentLogoUrl = node.attr("opponentLogoUrl");
        opponentRecord = node.attr("opponentRecord");
        wlt = node.attr("wlt");
        homeScore = node.attr("homeScore");
        awayScore = node.attr("awayScore");
        time_formatted = node.attr("time_formatted");
        text_date = node.attr("text_date");
        tv = node.attr("tv");
        radio = node.attr("radio");
        venue = node.attr("venue");
        quarterShortHand = node.attr("quarter");
        clock = node.attr("clock");
        tickets_url = node.attr("tickets_url");
        tickets_label = node.attr("tickets_label");
        disable_boxscore = node.boolAttr("disable_boxscore");
        // date_cal is the inherited Event field; it is set first so dateObject can be derived from
        // it.
        date_cal = DateFormatter.parseCalendar(node.attr("date"));
        dateObject = date_cal == null ? null : date_cal.getTime();
        for (Node media : node.children("media")) {
            mediaList.add(new MediaItem(media));
        }
        for (Node button : node.children("button")) {
            // Buttons reuse the box score's HeadlineButton, reading image_url, title and url the
            // same way.
            itemButton.add(new BoxScoreData.HeadlineButton(button));
        }
        String clickthrough = node.attr("clickthroughUrl");
        // TextUtils.isEmpty is true for both null and "", so either leaves the game with no card.
        cardData = TextUtils.isEmpty(clickthrough) ? null : new CardData(clickthrough);
    }

    private static Type parseType(String value) {
        // Names match ignoring case, so "final" and "Final" both give FINAL; an empty or unknown
        // type such as "postponed" falls back to SCHEDULED instead of throwing.
        for (Type t : Type.values()) {
            if (t.name().equalsIgnoreCase(value)) {
                return t;
            }
        }
        return Type.SCHEDULED;
    }

    /** The game's card, or null when it opens the game screen. */
    public CardData getCardData() {
        return cardData;
    }
}
