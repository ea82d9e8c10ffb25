/*
 * Holds the mutable reload delay, read each time a loading screen schedules its next automatic
 * reload.
 */
package com.belravel.common.android.loading.autoupdate;

/**
 * Periodic reloading of loading screens.
 */
public final class AutoupdateManager {
    /** Period between two automatic reloads, in milliseconds. */
    public static long DEFAULT_PERIOD = 60000;

    private AutoupdateManager() {
    }
}
