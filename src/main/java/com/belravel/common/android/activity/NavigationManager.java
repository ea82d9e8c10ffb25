/*
 * Keeps a stack of live activities, pushed in onCreate and removed in onDestroy by the base
 * activity, so popToRoot can close everything above the first one.
 */
package com.belravel.common.android.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activities, oldest first; the oldest is the root.
 */
public final class NavigationManager {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private NavigationManager() {
    }

    public static void addActivity(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /** Finishes every activity above the root. */
    public static void popToRoot() {
        // Index 0 is never finished, and with zero or one activity nothing happens. finish removes
        // no entries at once, because removal waits for onDestroy, so the indices stay valid while
        // looping.
        for (int i = ACTIVITIES.size() - 1; i > 0; i--) {
            ACTIVITIES.get(i).finish();
        }
    }
}
