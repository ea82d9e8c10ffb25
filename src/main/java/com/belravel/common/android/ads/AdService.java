/*
 * Holds ad settings as mutable statics: the app id value and the ad server base URL, plus a
 * string-keyed map of fetched ad configurations that resetAdsMap empties.
 */
package com.belravel.common.android.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad requests: the app id they carry and the ad server; the ad configurations fetched per placement are kept
 * until reset. The ad server is not rebuilt here.
 */
public final class AdService {
    public static String PARAM_VALUE_APP_ID;
    public static String AD_SERVER_BASE_URL;
    private static final Map<String, Object> ADS = new HashMap<>();

    private AdService() {
    }

    /** Forgets the fetched ad configurations, so the next requests use the current app id and server. */
    public static void resetAdsMap() {
        ADS.clear();
    }
}
