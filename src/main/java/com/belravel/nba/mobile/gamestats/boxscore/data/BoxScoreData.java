/*
 * Parses one game element of a game document into a serializable model that the match centre tabs
 * and cards read. The node constructor copies attributes into the text fields and builds both
 * teams from the home and away children. It also builds a CardData from the same node, one
 * HeadlineButton per button child and the column headings from box_score_columns. The getters then
 * turn the parsed scores and quarter into localized text, so they rely on what the constructor
 * filled.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import android.content.Context;

import com.afl.afl_port.android.R;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.home.cards.CardData;
import com.belravel.nba.mobile.statistics.StatsRow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A game: its teams, state, date and venue. Read from a game document <game id state ...> with <home>,
 * <away> and <button> children; is_home tells whether the club follows the home team.
 */
public class BoxScoreData implements Serializable {
    /**
     * Parsed from the state attribute after upper-casing, so the feed may send "final" or "Final"
     * for FINAL.
     */
    public enum BoxState {
        PREVIEW, CURRENT, FINAL, BYE
    }

    /** A link under the game: an image, a title or both. */
    public static class HeadlineButton implements Serializable {
        public String ImageURL;
        public String title;
        public YCUrl ycUrl;

        public HeadlineButton(Node node) {
            ImageURL = node.attr("image_url");
            title = node.attr("title");
            ycUrl = new YCUrl(node.attr("url"));
        }
    }

    public String gameId;
    public BoxState box_state;
    public BoxScoreTeam homeTeam;
    public BoxScoreTeam awayTeam;
    public String date_formatted_aus;
    public String time_formatted;
    public String venue;
    /**
     * These start as "" so a game built with the no-arg constructor has no null text here; gameId,
     * box_state, the teams, date_formatted_aus, time_formatted and venue stay null in that case.
     */
    public String venueShort = "";
    public String date_formatted_aus_schedule = "";
    public String week = "";
    public String result = "";
    public String game_state = "";
    public String date_time_formatted_dow = "";
    public String date_time_formatted_d32 = "";
    public String scheduleHeader = "";
    public String clock = "";
    public String quarterShortHand = "";
    public String stateInfoText = "";
    public String competitionName = "";
    public String competitionUrl = "";
    /** ISO 8601 date-time of the bounce. */
    public String mGameDateTime = "";
    public boolean isTBA;
    public String tBAText = "";
    public boolean isHome;
    public CardData cardData = new CardData();
    public List<HeadlineButton> headlineButtons = new ArrayList<>();
    /** The headings of the players' stat rows (<box_score_columns>). */
    public List<String> boxScoreColumns = new ArrayList<>();

    public BoxScoreData() {
    }

    public BoxScoreData(Node node) {
        gameId = node.attr("id");
        // A state that names no constant even after upper-casing, such as "live", makes valueOf
        // throw IllegalArgumentException, and the whole game fails to parse.
        box_state = BoxState.valueOf(node.attr("state").toUpperCase());
        Node home = node.child("home");
        Node away = node.child("away");
        // A missing home or away child gives an empty team, so the tabs can still read its fields;
        // that team's full_name is null.
        homeTeam = home == null ? new BoxScoreTeam() : new BoxScoreTeam(home);
        awayTeam = away == null ? new BoxScoreTeam() : new BoxScoreTeam(away);
        date_formatted_aus = node.attr("date_formatted_aus");
        date_formatted_aus_schedule = node.attr("date_formatted_aus_schedule");
        time_formatted = node.attr("time_formatted");
        venue = node.attr("venue");
        venueShort = node.attr("venue_short");
        week = node.attr("week");
        result = node.attr("result");
        game_state = node.attr("game_state");
        date_time_formatted_dow = node.attr("date_time_formatted_dow");
        date_time_formatted_d32 = node.attr("date_time_formatted_d32");
        scheduleHeader = node.attr("schedule_header");
        clock = node.attr("clock");
        quarterShortHand = node.attr("quarter");
        stateInfoText = node.attr("state_info");
        competitionName = node.attr("competition_name");
        competitionUrl = node.attr("competition_url");
        mGameDateTime = node.attr("date_time");
        isTBA = node.boolAttr("tba");
        tBAText = node.attr("tba_text");
        isHome = node.boolAttr("is_home");
        cardData = new CardData(node);
        for (Node button : node.children("button")) {
            headlineButtons.add(new HeadlineButton(button));
        }
        Node columns = node.child("box_score_columns");
        // Without this element the headings stay the empty list, and the players tab shows an
        // empty heading row.
        if (columns != null) {
            boxScoreColumns = new StatsRow(columns).cells;
        }
    }

    public CardData getCardData() {
        return cardData;
    }

    /** Whether the club plays at home or away. */
    public String getHomeAwayText(Context context) {
        return context.getString(isHome ? R.string.card_schedule_home : R.string.card_schedule_away);
    }

    /** Won, lost or drew, from the club's side; "" before the scores are numbers. */
    public String getWLTText(Context context) {
        try {
            // The club's own score is the home team's when isHome, else the away team's; trim lets
            // " 85" parse. Example: isHome, home "85", away "72" gives 85 > 72, so won; "72"
            // against "72" gives drew.
            int own = Integer.parseInt((isHome ? homeTeam : awayTeam).score.trim());
            int other = Integer.parseInt((isHome ? awayTeam : homeTeam).score.trim());
            return context.getString(own > other ? R.string.card_schedule_won
                    : own < other ? R.string.card_schedule_lost : R.string.card_schedule_drew);
        } catch (NumberFormatException e) {
            // An empty or non-numeric score, as before the game starts, ends up here and gives "".
            return "";
        }
    }

    /** The spoken period: "Q3" is "quarter 3", HT half time, OT overtime. */
    public String getQuarterText(Context context) {
        // Trimming and upper-casing let " q3" match as "Q3"; a null quarter becomes "" here,
        // matches nothing and null is returned at the end.
        String quarter = quarterShortHand == null ? "" : quarterShortHand.trim().toUpperCase();
        if (quarter.equals("HT")) {
            return context.getString(R.string.card_schedule_half_time);
        } else if (quarter.equals("OT")) {
            return context.getString(R.string.card_schedule_overtime);
        } else if (quarter.matches("Q\\d")) {
            // substring(1) drops the Q, so "Q3" passes "3"; the pattern allows a single digit
            // only, so "Q10" falls through.
            return context.getString(R.string.card_schedule_quarter, quarter.substring(1));
        }
        // Anything else, such as "Q10", is returned exactly as the feed sent it, untrimmed.
        return quarterShortHand;
    }
}
