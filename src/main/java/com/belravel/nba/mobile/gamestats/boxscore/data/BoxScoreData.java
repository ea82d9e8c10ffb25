package com.belravel.nba.mobile.gamestats.boxscore.data;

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
}
