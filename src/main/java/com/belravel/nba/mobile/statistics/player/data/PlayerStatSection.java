/*
 * Reads one stat section node: its heading attribute, then two StatsRow lists built by
 * StatsRow.list, one from the columns children and one with a row per season child.
 */
package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.StatsRow;

import java.io.Serializable;
import java.util.List;

/** One section of a player's statistics: its column headings and one row per season. */
public class PlayerStatSection implements Serializable {
    public String heading;
    public List<StatsRow> columns;
    public List<StatsRow> seasons;

    public PlayerStatSection(Node node) {
        heading = node.attr("heading");
        columns = StatsRow.list(node, "columns");
        seasons = StatsRow.list(node, "season");
    }
}
