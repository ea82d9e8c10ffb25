/*
 * Starts the home screen, opens the onboarding over it when the application asks for it on a fresh
 * start, and tells an application that listens that the splash is gone. populateViews lays out the
 * screen and puts the card feed fragment into its container once.
 */
package com.belravel.nba.mobile.home;

import android.os.Bundle;

import com.afl.afl_port.android.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.application.NBAMobileApplication;
import com.belravel.nba.mobile.home.fragment.NBAHomeFragment;

/**
 * The launcher: the home screen with its card feed; on a first start it opens the onboarding on top.
 */
public class HomeActivity extends YinzMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBAMobileApplication app = (NBAMobileApplication) getApplication();
        // The check on savedInstanceState limits this to a fresh start: after rotation or restore
        // the bundle is non-null, so the onboarding does not open a second time.
        if (savedInstanceState == null && app.onboardingNeedsShown()) {
            startActivity(app.getOnboardingIntent(this));
        }
        if (app instanceof OnSplashGoneInterface) {
            ((OnSplashGoneInterface) app).onSplashGone(this, OnSplashGoneInterface.TYPE_HOME);
        }
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.home_activity);
        // The fragment manager restores the fragment after recreation, so adding one again would
        // stack a second feed.
        if (getSupportFragmentManager().findFragmentById(R.id.home_fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_fragment_container, new NBAHomeFragment()).commitNow();
        }
    }

    @Override
    public String getAnalyticsMajorString() {
        return "HOME";
    }
}
