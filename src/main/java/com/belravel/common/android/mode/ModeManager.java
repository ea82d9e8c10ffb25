/*
 * Holds the current mode as static state. Until init runs, it is a placeholder whose URLs and
 * names are all null; init replaces it with the local mode and records the modes URL.
 */
package com.belravel.common.android.mode;

import android.content.Context;

/**
 * Mode switching: the app starts in its local mode; the modes URL lists the others.
 */
public final class ModeManager {
    private static String modesUrl;
    /** The mode before init: the app's own, with no name or logo of its own. */
    private static final Mode APP_MODE = new Mode(null, null, null, null, null, null, true, false);
    public static boolean isInitialized = false;
    private static Mode currentMode = APP_MODE;

    private ModeManager() {
    }

    public static void init(String modesUrl, Context context, Mode localMode) {
        ModeManager.modesUrl = modesUrl;
        currentMode = localMode;
        isInitialized = true;
    }

    public static Mode getCurrentMode() {
        return currentMode;
    }
}
