/*
 * Hides the action bar at creation when a subclass opts in through hideTitlebarInLandscape and the
 * current configuration is landscape.
 */
package com.belravel.common.android.activity.landscape;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.belravel.common.android.loading.LoadingActivity;

/**
 * A loading screen that may turn to landscape, where it can hide its title bar.
 */
public abstract class LandscapeEligibleLoadingActivity extends LoadingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // Checked once per onCreate, after LoadingActivity has installed the titlebar; an
        // orientation change without re-creation does not show or hide the bar again.
        if (actionBar != null && hideTitlebarInLandscape() && isLandscapeOrientation()) {
            actionBar.hide();
        }
    }

    protected boolean hideTitlebarInLandscape() {
        return false;
    }
}
