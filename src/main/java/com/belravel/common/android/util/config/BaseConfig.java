/*
 * Process-wide mutable settings that the apps read statically; nothing here sets them beyond their
 * defaults.
 */
package com.belravel.common.android.util.config;

/**
 * Settings shared by the club apps.
 */
public class BaseConfig {
    /** Version of the downloadable art the app asks for. */
    public static int RESOURCE_VERSION = 1;
    /** Whether screens read the documents bundled as raw resources instead of the server's. */
    public static boolean CANNED = false;
    /** The ad server, set from the app's settings at start. */
    public static String ADS_BASE_URL;

    /**
     * Null until the app assigns ADS_BASE_URL.
     */
    public static String getAdsBaseUrl() {
        return ADS_BASE_URL;
    }
}
