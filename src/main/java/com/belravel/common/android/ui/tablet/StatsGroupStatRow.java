/*
 * Builds a horizontal row in code with one centred TextView per string. Each TextView gets an
 * equal share of the width and the same padding on every side.
 */
package com.belravel.common.android.ui.tablet;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One row of a stats group: its cells side by side, bold for a heading row.
 */
public class StatsGroupStatRow extends LinearLayout {
    /** What a row stands for. */
    public enum StatType {
        SEASON, GAME
    }

    public StatsGroupStatRow(Context context, List<String> cells, boolean bold) {
        super(context);
        setOrientation(HORIZONTAL);
        // This is 4 dp converted with the screen density and rounded, such as 14 px at a density
        // of 3.5.
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        for (String cell : cells) {
            TextView text = new TextView(context);
            text.setText(cell);
            text.setGravity(Gravity.CENTER);
            text.setPadding(padding, padding, padding, padding);
            if (bold) {
                text.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // Width 0 with weight 1 splits the row evenly whatever the length of each text.
            addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
