/*
 * Thin wrappers over android.util.Log: verbose messages under the "YC" tag or a caller's tag,
 * optionally switched off by a flag, and errors with their throwable.
 */
package com.belravel.common.android.util;

import android.util.Log;

/**
 * Debug log.
 */
public final class DLog {
    private static final String TAG = "YC";

    private DLog() {
    }

    public static void v(String msg) {
        // String.valueOf logs a null message as "null".
        Log.v(TAG, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg, boolean enabled) {
        if (enabled) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
