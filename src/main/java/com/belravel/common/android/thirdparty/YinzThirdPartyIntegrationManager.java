/*
 * Records in a static flag that init has run; calling init again changes nothing.
 */
package com.belravel.common.android.thirdparty;

/**
 * Keeps track of the third-party integrations the app starts.
 */
public final class YinzThirdPartyIntegrationManager {
    private static boolean initialized;

    private YinzThirdPartyIntegrationManager() {
    }

    public static void init() {
        initialized = true;
    }
}
