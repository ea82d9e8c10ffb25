/*
 * Opens the match centre tab screen with the box score tab selected, by answering selectedType
 * with BOX_SCORE; all else comes from GameStatsTabActivity.
 */
package com.belravel.nba.mobile.gamestats.boxscore;

import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;

/** A game's box score: its match centre opened at the box score tab. */
public class BoxScoreActivity extends GameStatsTabActivity {
    @Override
    protected int selectedType() {
        return BOX_SCORE;
    }
}
