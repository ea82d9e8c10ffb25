package com.belravel.nba.mobile.util.config;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * App-wide settings.
 */
public class Config {
    /** Request code of the location permission request. */
    public static final int LOCATION_PERMISSION_REQUEST = 2;

    public static boolean useHomeTeamOnLeft = false;
    public static boolean USE_CARDS_MEDIA_OPTIONS = true;
    public static boolean isTABLET = false;

    /** Asks for the location permission. */
    public static void initializeLocationState(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
    }
}
