/*
 * Picks black or white for content drawn on the branding colour by comparing that colour's
 * relative luminance with a fixed midpoint.
 */
package com.dranotix.tickets.util;

import android.content.Context;
import android.graphics.Color;

/**
 * Whether content drawn on the branding colour is light or dark.
 */
public final class TMTicketsThemeUtil {
    private TMTicketsThemeUtil() {
    }

    public enum Theme {
        /** Light content, for a dark branding colour. */
        LIGHT(Color.WHITE),
        /** Dark content, for a light branding colour. */
        DARK(Color.BLACK);

        private final int color;

        Theme(int color) {
            this.color = color;
        }

        /** The colour of text and icons drawn on the branding colour. */
        public int getColor() {
            return color;
        }
    }

    public static Theme getTheme(Context context) {
        // Color.luminance runs from 0 for black to 1 for white. White (1.0) is above 0.5 and gets
        // DARK, black content; black (0.0) gets LIGHT, white content; exactly 0.5 also gets LIGHT.
        return Color.luminance(TMTicketsBrandingColor.getBrandingColor(context)) > 0.5f ? Theme.DARK : Theme.LIGHT;
    }
}
