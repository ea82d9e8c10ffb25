/*
 * Keeps one branding colour as an int in a private preferences file. Reads fall back to the SDK's
 * default colour resource until a colour is stored, and TMTicketsThemeUtil derives its text and
 * icon colour from the result.
 */
package com.dranotix.tickets.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dranotix.tickets.R;

/**
 * The team colour the ticket screens are branded with, kept in the SDK's preferences.
 */
public final class TMTicketsBrandingColor {
    private static final String PREFS = "presence_sdk_branding_prefs";
    private static final String KEY_COLOR = "branding_color";

    private TMTicketsBrandingColor() {
    }

    public static void setBrandingColor(Context context, int color) {
        // apply() changes the in-memory preferences at once and writes to disk later, so a
        // getBrandingColor call right after this already returns the new colour.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_COLOR, color).apply();
    }

    /** The stored colour, or the SDK's default branding colour. */
    public static int getBrandingColor(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getInt(KEY_COLOR, ContextCompat.getColor(context, R.color.tickets_default_branding));
    }
}
