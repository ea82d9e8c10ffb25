package com.dranotix.tickets.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small helpers shared by the SDK's screens.
 */
public final class CommonUtils {
    private static final String PREFS = "presence_sdk_prefs";

    private CommonUtils() {
    }

    public static boolean getPreferenceValue(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void savePreference(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
