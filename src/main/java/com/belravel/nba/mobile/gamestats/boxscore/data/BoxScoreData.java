package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** A game: its teams, state, date and venue. */
public class BoxScoreData implements Serializable {
    public enum BoxState {
        PREVIEW, CURRENT, FINAL, BYE
    }

    public String gameId;
    public BoxState box_state;
    public BoxScoreTeam homeTeam;
    public BoxScoreTeam awayTeam;
    public String date_formatted_aus;
    public String time_formatted;
    public String venue;

    /** A link button of a game: {@code <button title ImageURL url/>}. */
    public static class HeadlineButton implements Serializable {
        public String title;
        public String ImageURL;
        public YCUrl ycUrl;

        public HeadlineButton(Node node) {
            title = node.attr("title");
            ImageURL = node.attr("ImageURL");
            ycUrl = new YCUrl(node.attr("url"));
        }
    }
}
