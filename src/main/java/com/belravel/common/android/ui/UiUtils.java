package com.belravel.common.android.ui;

import android.content.res.Resources;

/** Screen measures. */
public final class UiUtils {
    private UiUtils() {
    }

    /** Density-independent pixels in pixels of this screen. */
    public static int dpToPixels(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
