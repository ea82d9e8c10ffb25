/*
 * The object is itself the list of column rows, filled by addAll from the columns children, while
 * games holds one row per game child. Headings are read from the object and rows from games.
 */
package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.StatsRow;

import java.util.ArrayList;
import java.util.List;

/**
 * A player's recent games: the column headings (the list itself, <columns>) and one row per game (<game>).
 */
public class RecentGameStats extends ArrayList<StatsRow> {
    public String heading;
    public List<StatsRow> games;

    public RecentGameStats(Node node) {
        heading = node.attr("heading");
        addAll(StatsRow.list(node, "columns"));
        games = StatsRow.list(node, "game");
    }
}
