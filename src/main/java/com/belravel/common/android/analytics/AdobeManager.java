/*
 * Holds the global Adobe on/off flag and the interface through which loading screens supply extra
 * variables for their Adobe page report.
 */
package com.belravel.common.android.analytics;

import java.util.HashMap;

/**
 * Adobe page tracking of loading screens.
 */
public final class AdobeManager {
    public static boolean ADOBE_ENABLED = false;

    /** A loading screen that reports extra variables with its page once its data is loaded. */
    public interface LoadingAdobeTracker {
        HashMap<String, Object> getLoadedAdobeExtraVars();
    }

    private AdobeManager() {
    }
}
