package com.belravel.nba.mobile.util.config;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.belravel.common.android.util.config.BaseConfig;

/**
 * App-wide settings.
 */
public class Config extends BaseConfig {
    /** Request code of the location permission request. */
    public static final int LOCATION_PERMISSION_REQUEST = 2;

    public static boolean useHomeTeamOnLeft = false;
    public static boolean USE_CARDS_MEDIA_OPTIONS = true;
    public static boolean isTABLET = false;
    /** The league this app belongs to. */
    public static String LEAGUE = "AFL";
    /** The app's id, as the app_id setting (the video player's wake-lock tag, analytics). */
    public static String APP_ID = "AFL_PORT";

    public static boolean isNHLApp() {
        return "NHL".equals(LEAGUE);
    }

    public static boolean isAHLApp() {
        return "AHL".equals(LEAGUE);
    }

    public static boolean isNCAAApp() {
        return "NCAA".equals(LEAGUE);
    }

    public static boolean isAFLApp() {
        return "AFL".equals(LEAGUE);
    }

    /** The women's league build. */
    public static boolean isAFLWApp() {
        return "AFLW".equals(LEAGUE);
    }

    public static boolean isNetballApp() {
        return "NETBALL".equals(LEAGUE);
    }

    public static boolean isNBLApp() {
        return "NBL".equals(LEAGUE);
    }

    /** Asks for the location permission. */
    public static void initializeLocationState(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
    }
}
