/*
 * Builds a statistics table out of TextViews. Each call clears the table and adds a bold heading
 * row followed by the data rows, with one centered, padded cell per string.
 */
package com.belravel.nba.mobile.statistics;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;

/**
 * Fills a table layout with a heading row and data rows.
 */
public class StatsTable {
    private final Context context;
    private final ViewGroup table;

    public StatsTable(Context context, ViewGroup table) {
        this.context = context;
        this.table = table;
    }

    public void populateData_NEW(StatsRow heading, List<StatsRow> rows, boolean rowsClickable) {
        // Clearing first means repeated calls redraw the table instead of stacking copies.
        table.removeAllViews();
        table.addView(row(heading, true));
        for (StatsRow row : rows) {
            TableRow view = row(row, false);
            // This only marks rows clickable. No click listener is attached here.
            view.setClickable(rowsClickable);
            table.addView(view);
        }
    }

    private TableRow row(StatsRow row, boolean heading) {
        TableRow view = new TableRow(context);
        // The padding is 4dp converted to pixels. For example, a density of 2.0 gives 8px on every
        // side.
        int padding = Math.round(4 * context.getResources().getDisplayMetrics().density);
        for (String cell : row.cells) {
            TextView text = new TextView(context);
            text.setText(cell);
            text.setGravity(Gravity.CENTER);
            text.setPadding(padding, padding, padding, padding);
            if (heading) {
                text.setTypeface(Typeface.DEFAULT_BOLD);
            }
            view.addView(text);
        }
        return view;
    }
}
