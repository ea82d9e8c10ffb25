package com.belravel.nba.mobile.gamestats.boxscore;

/** The college leagues' box score; the same screen here. */
public class NCAABoxScoreActivity extends BoxScoreActivity {
}
