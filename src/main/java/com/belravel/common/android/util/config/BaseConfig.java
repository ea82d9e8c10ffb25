package com.belravel.common.android.util.config;

/**
 * Settings shared by the club apps.
 */
public class BaseConfig {
    /** Version of the downloadable art the app asks for. */
    public static int RESOURCE_VERSION = 1;
    /** Whether screens read the documents bundled as raw resources instead of the server's. */
    public static boolean CANNED = false;
}
