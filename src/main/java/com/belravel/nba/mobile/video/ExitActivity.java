/*
 * A static helper that closes a video activity together with its task. It skips a null activity or
 * one already finishing or destroyed, so calling it twice does no harm.
 */
package com.belravel.nba.mobile.video;

import android.app.Activity;

/**
 * Leaving a video screen. The player runs in a task of its own (so it can go picture-in-picture), and leaving
 * it ends that task: the user is back where the video was started.
 */
public final class ExitActivity {
    private ExitActivity() {
    }

    /** Finishes the activity and removes its task; nothing when it is already finishing. */
    public static void exitApplication(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.finishAndRemoveTask();
    }
}
