/*
 * Builds the players tab from the loaded game: a header with the title argument, a bold row of the
 * game's column headings, then for home and then away a team header and one row per player.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreTeam;

import java.util.ArrayList;
import java.util.List;

/**
 * The match centre's player statistics tab: under its title, each team's players with their stat rows of the
 * game of the match centre it is in.
 */
public class AflBoxPlayersTabFragment extends GameTabFragment {
    public static AflBoxPlayersTabFragment newInstance(String title) {
        AflBoxPlayersTabFragment fragment = new AflBoxPlayersTabFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void show(BoxScoreData game) {
        addHeader(requireArguments().getString("title"));
        addRow(game.boxScoreColumns, true);
        for (BoxScoreTeam team : new BoxScoreTeam[]{game.homeTeam, game.awayTeam}) {
            addHeader(team.full_name);
            for (int i = 0; i < team.players.size(); i++) {
                List<String> cells = new ArrayList<>();
                cells.add(team.players.get(i).name);
                // The stat row at the player's index must exist; the name goes first, so a player
                // "Smith" with cells ["12", "4"] gives the row ["Smith", "12", "4"].
                cells.addAll(team.playerStats.get(i).cells);
                addRow(cells, false);
            }
        }
    }
}
