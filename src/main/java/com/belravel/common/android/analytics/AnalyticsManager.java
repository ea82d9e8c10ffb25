package com.belravel.common.android.analytics;

import android.util.Log;

/**
 * App analytics: events are reported to the application's third-party analytics.
 */
public final class AnalyticsManager {
    public static boolean LOGGING = false;

    private AnalyticsManager() {
    }

    public static void registerEvent(String major, String minor, String event) {
        if (LOGGING) {
            Log.v("AnalyticsManager", major + "/" + minor + ": " + event);
        }
    }
}
