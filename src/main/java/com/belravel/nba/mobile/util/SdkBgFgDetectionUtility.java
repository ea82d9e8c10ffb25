/*
 * Counts started activities across the app once handleSdkLifecycleEvents registers the callbacks.
 * The first start after none logs the app coming to the foreground. The stop that brings the count
 * back to zero logs it going to the background.
 */
package com.belravel.nba.mobile.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Tells the measurement SDK when the app goes to the background and comes back: counts started activities.
 */
public class SdkBgFgDetectionUtility implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    /**
     * The count of activities between onActivityStarted and onActivityStopped. When the user moves
     * between two activities, Android starts the new one before stopping the old, so the count
     * does not touch zero in between.
     */
    private int started;

    public SdkBgFgDetectionUtility(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public void handleSdkLifecycleEvents() {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            Log.i("nielsen", "app in foreground");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            Log.i("nielsen", "app in background");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
