/*
 * Draws a player stat section as a vertical table of StatsGroupStatRow views: one bold row per
 * heading row of the section, then one row per data row. setData clears the view first, so calling
 * it again replaces the table instead of appending.
 */
package com.belravel.nba.mobile.gamestats.player.fragment;

import android.content.Context;
import android.widget.LinearLayout;

import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.nba.mobile.statistics.StatsRow;
import com.belravel.nba.mobile.statistics.player.data.PlayerStatSection;

import java.util.List;

/**
 * A stat section as a table: its column headings, then one row per season or game.
 */
public class StatsGroupView extends LinearLayout {
    private StatsGroupStatRow.StatType type;

    public StatsGroupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * @param boldLastRow whether the last row (career totals) is bold
     */
    public void setData(StatsGroupStatRow.StatType type, PlayerStatSection section, List<StatsRow> rows,
                        boolean boldLastRow, boolean rowsClickable) {
        this.type = type;
        removeAllViews();
        for (StatsRow heading : section.columns) {
            addView(new StatsGroupStatRow(getContext(), heading.cells, true));
        }
        for (int i = 0; i < rows.size(); i++) {
            // Only the last row can be bold: with three rows and boldLastRow, index 2 is bold and
            // indexes 0 and 1 are not.
            StatsGroupStatRow row = new StatsGroupStatRow(getContext(), rows.get(i).cells,
                    boldLastRow && i == rows.size() - 1);
            row.setClickable(rowsClickable);
            addView(row);
        }
    }
}
