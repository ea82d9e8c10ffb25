/*
 * Reads and writes boolean flags in one private preferences file. It also tells, by package name,
 * whether the host app is one of the seller's apps.
 */
package com.dranotix.tickets.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small helpers shared by the SDK's screens.
 */
public final class CommonUtils {
    private static final String PREFS = "presence_sdk_prefs";
    /** Package names of the ticket seller's own apps, the only hosts given the fan's HMAC ids. */
    private static final String TM_APP_PACKAGE = "com.dranotix.mobile.android";
    private static final String LN_APP_PACKAGE = "com.dranotix.ln.mobile.android";

    private CommonUtils() {
    }

    /**
     * An unset key gives defaultValue.
     */
    public static boolean getPreferenceValue(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void savePreference(Context context, String key, boolean value) {
        // apply() saves in the background, but a read right after already sees the new value in
        // memory.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean checkIfTmApp(Context context) {
        // The match is exact, so a variant with a suffixed package name does not count.
        return TM_APP_PACKAGE.equals(context.getPackageName());
    }

    public static boolean checkIfLnApp(Context context) {
        return LN_APP_PACKAGE.equals(context.getPackageName());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
