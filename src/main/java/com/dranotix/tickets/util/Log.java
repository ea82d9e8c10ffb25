/*
 * Static wrappers over android.util.Log that pass tags and messages through unchanged, at debug
 * and error level, with an optional throwable for errors.
 */
package com.dranotix.tickets.util;

/**
 * The SDK's logging front: forwards to android.util.Log.
 */
public final class Log {
    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
