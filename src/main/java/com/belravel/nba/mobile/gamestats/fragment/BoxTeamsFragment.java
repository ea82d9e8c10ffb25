/*
 * Lists each side's players from the game document at its url argument, home first then away, as a
 * team header and one row of number, name and position per player card. A box state passed to
 * newInstance overrides the game's own.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreTeam;
import com.belravel.nba.mobile.statistics.player.data.PlayerCard;

import java.util.Arrays;

/**
 * The team lists of the game at url, for its state (the game's own when none is given): each team's players,
 * number, name and position; a bye has none.
 */
public class BoxTeamsFragment extends GameTabFragment {
    public static BoxTeamsFragment newInstance(String url, BoxScoreData.BoxState boxState) {
        BoxTeamsFragment fragment = new BoxTeamsFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putSerializable("boxState", boxState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void show(BoxScoreData game) {
        BoxScoreData.BoxState boxState = (BoxScoreData.BoxState) requireArguments().getSerializable("boxState");
        // A null argument means none was given, so the parsed box_state decides; passing BYE hides
        // the lists even for a game that is not a bye.
        if ((boxState == null ? game.box_state : boxState) == BoxScoreData.BoxState.BYE) {
            return;
        }
        for (BoxScoreTeam team : new BoxScoreTeam[]{game.homeTeam, game.awayTeam}) {
            addHeader(team.full_name);
            for (PlayerCard player : team.players) {
                addRow(Arrays.asList(player.number, player.name, player.position), false);
            }
        }
    }
}
