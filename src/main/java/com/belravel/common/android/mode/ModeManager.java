package com.belravel.common.android.mode;

import android.content.Context;

/**
 * Mode switching: the app starts in its local mode; the modes URL lists the others.
 */
public final class ModeManager {
    private static String modesUrl;
    private static Mode currentMode;

    private ModeManager() {
    }

    public static void init(String modesUrl, Context context, Mode localMode) {
        ModeManager.modesUrl = modesUrl;
        currentMode = localMode;
    }
}
