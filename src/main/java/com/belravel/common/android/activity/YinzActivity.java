/*
 * Shared lifecycle of the app's activities. onCreate registers with NavigationManager and creates
 * the main-thread handler, each resume posts a page-view event on the analytics bus, and onDestroy
 * drops pending handler work and unregisters.
 */
package com.belravel.common.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.belravel.common.android.analytics.events.AnalyticsPageViewStartEvent;
import com.belravel.common.android.util.RxBus;

/**
 * Base of the app's activities.
 */
public abstract class YinzActivity extends AppCompatActivity {
    /** Runs posted work on the main thread. */
    protected Handler mainHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so subclasses may use mainHandler only after super.onCreate has run.
        mainHandler = new Handler(Looper.getMainLooper());
        NavigationManager.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String major = getAnalyticsMajorString();
        if (major != null) {
            // Posted on every resume, so returning to a screen counts as a new page view.
            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsPageViewStartEvent(major));
        }
    }

    /**
     * The screen's analytics name, reported when it comes to the front; null reports nothing.
     */
    public String getAnalyticsMajorString() {
        return null;
    }

    /** The screen's analytics detail (for example the item shown); null when it has none. */
    public String getAnalyticsMinorString() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // A null token removes every posted callback and message, so delayed work never runs
        // against a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        NavigationManager.removeActivity(this);
        super.onDestroy();
    }
}
