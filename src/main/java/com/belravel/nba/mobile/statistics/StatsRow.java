/*
 * One table row parsed as the text of its c children, in order. The static list helper parses
 * every child with a given name.
 */
package com.belravel.nba.mobile.statistics;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One row of a statistics table: its cells (<c> elements), left to right. */
public class StatsRow implements Serializable {
    public final List<String> cells = new ArrayList<>();

    public StatsRow(Node node) {
        for (Node cell : node.children("c")) {
            cells.add(cell.text());
        }
    }

    /**
     * A parent with no children of that name gives an empty list, not null.
     */
    public static List<StatsRow> list(Node parent, String name) {
        List<StatsRow> rows = new ArrayList<>();
        for (Node row : parent.children(name)) {
            rows.add(new StatsRow(row));
        }
        return rows;
    }
}
