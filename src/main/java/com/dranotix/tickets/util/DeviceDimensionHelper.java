/*
 * Converts dp to pixels with the display density, so 16 dp at density 2.0 gives 32 pixels.
 */
package com.dranotix.tickets.util;

import android.content.Context;

public final class DeviceDimensionHelper {
    private DeviceDimensionHelper() {
    }

    /** Density-independent pixels to physical pixels on this device. */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
