/*
 * Static access to geofence state: getCurrentConfig returns the static config field, and
 * getEventsString reads the event log saved under KEY_EVENTS in the app's private GeofenceManager
 * preferences.
 */
package com.belravel.nba.mobile.geofence;

import android.content.Context;

import com.belravel.nba.mobile.geofence.model.GeofenceConfig;

/**
 * Geofenced push: the geofences configured for the app and the log of geofence events. No geofence
 * configuration is loaded in this app, so there is no current configuration and the log is empty.
 */
public final class GeofenceManager {
    static final String PREFS = "GeofenceManager";
    static final String KEY_EVENTS = "geofence events";
    private static GeofenceConfig currentConfig;

    private GeofenceManager() {
    }

    public static GeofenceConfig getCurrentConfig(Context context) {
        return currentConfig;
    }

    public static String getEventsString(Context context) {
        // An absent log key reads as "".
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_EVENTS, "");
    }
}
