package com.belravel.nba.mobile.gamestats.boxscore.data;

import java.io.Serializable;

/** One team of a game. */
public class BoxScoreTeam implements Serializable {
    public String full_name;
}
