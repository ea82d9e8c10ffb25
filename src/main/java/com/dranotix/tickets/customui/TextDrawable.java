/*
 * Renders text into a Drawable through a StaticLayout that is built lazily. The setters for text,
 * size and alignment drop the cached layout, and the next size query or draw rebuilds it from the
 * current paint. Colour, alpha and colour filter live on the shared paint, so they take effect on
 * the next draw without a rebuild.
 */
package com.dranotix.tickets.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A Drawable showing a single line of text; its intrinsic size is that of the text.
 */
public class TextDrawable extends Drawable {
    private final Context context;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private CharSequence text = "";
    private StaticLayout layout;

    public TextDrawable(Context context) {
        this.context = context;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /** @param unit a TypedValue complex unit, e.g. TypedValue.COMPLEX_UNIT_PX (0) */
    public void setTextSize(int unit, float size) {
        // applyDimension converts to pixels: size 10 with COMPLEX_UNIT_DIP on a density of 2.0
        // gives 20 px.
        paint.setTextSize(TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics()));
        layout = null;
        invalidateSelf();
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout = null;
        invalidateSelf();
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        layout = null;
        invalidateSelf();
    }

    private StaticLayout layout() {
        if (layout == null) {
            // Rounding up keeps the layout at least as wide as the text, so a measured 42.3 px
            // gives 43 and the line does not wrap. Empty text still gets width 1.
            int width = (int) Math.ceil(paint.measureText(text, 0, text.length()));
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 1))
                    .setAlignment(alignment).setIncludePad(false).build();
        }
        return layout;
    }

    @Override
    public int getIntrinsicWidth() {
        return layout().getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return layout().getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // The layout draws from its own origin, so the canvas is moved to the corner of the
        // bounds; the text is not scaled to the bounds' size.
        canvas.translate(getBounds().left, getBounds().top);
        layout().draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because only the glyph pixels are painted.
        return PixelFormat.TRANSLUCENT;
    }
}
