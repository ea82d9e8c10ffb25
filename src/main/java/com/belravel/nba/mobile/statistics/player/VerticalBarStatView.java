/*
 * Draws a bar chart on the canvas. setData stores the graph, picks the bar colour from the Type
 * and calls invalidate. onDraw then scales each bar against the largest value and centres its
 * label beneath it. Nothing is drawn until a graph with at least one value is set.
 */
package com.belravel.nba.mobile.statistics.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.afl.afl_port.android.R;
import com.belravel.nba.mobile.statistics.player.data.BarGraphData;

/**
 * A bar graph of a player's figures per season or per career year, labels under the bars.
 */
public class VerticalBarStatView extends View {
    public enum Type {
        PLAYER_SEASON, PLAYER_CAREER
    }

    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarGraphData data;

    public VerticalBarStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        label.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(BarGraphData data, Type type) {
        this.data = data;
        bar.setColor(ContextCompat.getColor(getContext(),
                type == Type.PLAYER_SEASON ? R.color.team_primary : R.color.team_secondary));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.values.isEmpty()) {
            return;
        }
        float max = 0;
        for (float value : data.values) {
            max = Math.max(max, value);
        }
        float slot = getWidth() / (float) data.values.size();
        // A strip 1.5 label heights tall stays free at the bottom for the labels, whose baseline
        // sits 0.3 label heights above the edge.
        float bottom = getHeight() - label.getTextSize() * 1.5f;
        for (int i = 0; i < data.values.size(); i++) {
            // Height is in proportion to the maximum: with values 10 and 20 and a bottom of 300,
            // the tops are 150 and 0. If no value is above zero, max stays 0 and every bar lies
            // flat on the baseline instead of dividing by zero.
            float top = max == 0 ? bottom : bottom - bottom * data.values.get(i) / max;
            // Each bar keeps 20% of its slot free on either side, so it fills the middle 60%.
            canvas.drawRect(i * slot + slot * 0.2f, top, (i + 1) * slot - slot * 0.2f, bottom, bar);
            canvas.drawText(data.labels.get(i), i * slot + slot / 2, getHeight() - label.getTextSize() * 0.3f, label);
        }
    }
}
