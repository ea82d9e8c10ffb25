/*
 * init records the configuration address and the primary colour in static fields; each call
 * overwrites them.
 */
package com.belravel.integrations.ticketmaster;

import android.content.Context;

/**
 * Ticketing configuration: where it is read from, its name and the colour the ticket screens use.
 */
public final class TMConfigManager {
    private static String configUrl;
    private static int primaryColor;

    private TMConfigManager() {
    }

    public static void init(Context context, String configBaseUrl, String configName, int color, String apiKey) {
        // Base and name are joined with no separator added, so the base must end where the name
        // begins.
        configUrl = configBaseUrl + configName;
        primaryColor = color;
    }
}
