/*
 * Holds app-wide settings as public static fields that any code can read or change. It also tells
 * which league build this is: each league check compares LEAGUE with a fixed code, so at most one
 * holds at a time, and LEAGUE starts as AFL.
 */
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

    /** The app's id as analytics, the poll server and the video player know it (R.string.app_id), set at start. */
    public static String APP_ID;
    public static boolean useHomeTeamOnLeft = false;
    public static boolean USE_CARDS_MEDIA_OPTIONS = true;
    public static boolean isTABLET = false;
    /** Whether media cards mark items that are live now. */
    public static boolean USE_LIVE_ASSET_MEDIA_CARDS = true;
    /** Whether media cards leave out the overlay of items already read. */
    public static boolean readMediaOverlayDisable = false;
    /** Whether distances show in metres instead of feet. */
    public static boolean USE_METRIC = false;
    /** The screen's size in pixels, measured at start. */
    public static int DISPLAY_WIDTH = 0;
    public static int DISPLAY_HEIGHT = 0;
    /** The article text size in dp. */
    public static int ARTICLE_TEXT_SIZE = 16;
    /** The league this app belongs to. */
    public static String LEAGUE = "AFL";

    /**
     * The checks call equals on the constant, so a null LEAGUE makes every check false without
     * throwing. Case counts as well, so "afl" matches no check.
     */
    public static boolean isNHLApp() {
        return "NHL".equals(LEAGUE);
    }

    public static boolean isAHLApp() {
        return "AHL".equals(LEAGUE);
    }

    public static boolean isNCAAApp() {
        return "NCAA".equals(LEAGUE);
    }

    public static boolean isNBADLeagueApp() {
        return "NBADL".equals(LEAGUE);
    }

    public static boolean isNBAFeature() {
        return "NBA".equals(LEAGUE);
    }

    public static boolean isMLSApp() {
        return "MLS".equals(LEAGUE);
    }

    public static boolean isWNBAApp() {
        return "WNBA".equals(LEAGUE);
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
        // Asks for fine and coarse location together. The answer arrives in the activity's
        // onRequestPermissionsResult with request code 2, which tells it apart from other
        // requests.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
    }
}
