/*
 * Lists each side's injuries from the game document at its url argument: home first, then away,
 * each a team header followed by one plain row of each injury row's cells.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreTeam;
import com.belravel.nba.mobile.statistics.StatsRow;

/**
 * The injury list of the game at url: each team's injured players, their injury and expected return.
 */
public class AflInjuriesFragment extends GameTabFragment {
    public static AflInjuriesFragment newInstance(String url) {
        AflInjuriesFragment fragment = new AflInjuriesFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void show(BoxScoreData game) {
        for (BoxScoreTeam team : new BoxScoreTeam[]{game.homeTeam, game.awayTeam}) {
            // The header is added even when a team has no injuries, so an empty list still shows
            // both team names.
            addHeader(team.full_name);
            for (StatsRow injury : team.injuries) {
                addRow(injury.cells, false);
            }
        }
    }
}
