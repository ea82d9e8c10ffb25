/*
 * Keeps a list of icons, each with a drawable and a position in percent, and draws the visible
 * ones on every onDraw pass. addIcon and clearIcons change the list and call invalidate so the
 * view redraws. Flipping an Icon's public visible flag does not invalidate, so the change shows
 * only on the next redraw the caller triggers.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws icons at positions given as percentages of the view's width and height; hidden icons are skipped.
 */
public class AbsoluteIconView extends View {
    /** One placed icon. */
    public static class Icon {
        final Drawable drawable;
        final float left;
        final float top;
        public boolean visible = true;

        Icon(Drawable drawable, float left, float top) {
            this.drawable = drawable;
            this.left = left;
            this.top = top;
        }
    }

    private final List<Icon> icons = new ArrayList<>();

    public AbsoluteIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearIcons() {
        icons.clear();
        invalidate();
    }

    /** Places the icon with its centre at left% of the width and top% of the height. */
    public Icon addIcon(int drawableRes, float left, float top) {
        Icon icon = new Icon(ContextCompat.getDrawable(getContext(), drawableRes), left, top);
        icons.add(icon);
        invalidate();
        return icon;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Icon icon : icons) {
            if (!icon.visible) {
                continue;
            }
            // The drawable is drawn at its intrinsic size and is not scaled to the view.
            int w = icon.drawable.getIntrinsicWidth();
            int h = icon.drawable.getIntrinsicHeight();
            // This centres the icon on the percentage point: in a 400 px wide view, left 25 and a
            // 40 px icon give x = 100 - 20 = 80.
            int x = Math.round(getWidth() * icon.left / 100f) - w / 2;
            int y = Math.round(getHeight() * icon.top / 100f) - h / 2;
            icon.drawable.setBounds(x, y, x + w, y + h);
            icon.drawable.draw(canvas);
        }
    }
}
