/*
 * Gives the install a persistent user id and routes analytics calls through registerEvent. In the
 * code here, registerEvent writes a verbose log line only while LOGGING is on. Media clicks are
 * folded into one event string before that.
 */
package com.belravel.common.android.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * App analytics: events are reported to the application's third-party analytics.
 */
public final class AnalyticsManager {
    public static boolean LOGGING = false;
    /** The advertising id of a device that offers none. */
    public static final String NO_ADVERTISING_ID = "00000000-0000-0000-0000-000000000000";
    private static final String PREFS = "AnalyticsManager";
    private static final String KEY_USER_ID = "user id";
    private static String userId;

    private AnalyticsManager() {
    }

    /** The app's own id of this install, made on first use and kept. */
    public static synchronized String getUserId(Context context) {
        // The cached id is filled once per process; synchronized keeps two simultaneous first
        // calls from creating two different ids.
        if (userId == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            userId = prefs.getString(KEY_USER_ID, null);
            if (userId == null) {
                userId = UUID.randomUUID().toString();
                // apply writes asynchronously, but the cached field already holds the id, so later
                // calls in this process do not depend on the write finishing.
                prefs.edit().putString(KEY_USER_ID, userId).apply();
            }
        }
        return userId;
    }

    /** The id analytics report this install under: the user id once known. */
    public static String getAnalyticsId() {
        // Returns null until getUserId has run in this process, since it only reads the cached
        // field.
        return userId;
    }

    /** No advertising service runs in this app, so the device has no advertising id. */
    public static String getAdvertisingId() {
        return NO_ADVERTISING_ID;
    }

    /** A media item was opened from a card. */
    public static void registerMediaItemClickEvent(String major, String minor, String itemId, String extra) {
        // Example: item "42" with extra "home" gives "MEDIA_CLICK 42 home"; a null extra drops
        // both the trailing space and the extra.
        registerEvent(major, minor, "MEDIA_CLICK " + itemId + (extra == null ? "" : " " + extra));
    }

    public static void registerEvent(String major, String minor, String event) {
        if (LOGGING) {
            Log.v("AnalyticsManager", major + "/" + minor + ": " + event);
        }
    }
}
