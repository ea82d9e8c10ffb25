/*
 * Two static helpers: dpToPixels scales by the system display density and rounds. colorFromHex
 * trims the text and adds a missing leading # before parsing, and it falls back to a colour
 * resource when the text is null, empty or unparsable.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

/**
 * Small view helpers: dp to pixels on this device, colours given as hex text.
 */
public final class UiUtils {
    private UiUtils() {
    }

    public static int dpToPixels(int dp) {
        // At a density of 2.625, 16 dp gives 42 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The colour of a hex text such as "#0B1B2B" or "0B1B2B", else the fallback colour resource. */
    public static int colorFromHex(Context context, String hex, int fallbackColorRes) {
        if (!TextUtils.isEmpty(hex)) {
            String value = hex.trim();
            try {
                return Color.parseColor(value.startsWith("#") ? value : "#" + value);
            } catch (IllegalArgumentException ignored) {
                // not a colour: the fallback
            }
        }
        return context.getColor(fallbackColorRes);
    }
}
