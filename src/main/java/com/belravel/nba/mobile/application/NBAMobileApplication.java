/*
 * Runs shared start-up at process launch. onCreate calls loadConfig, which initialises the push,
 * account and location managers, then fills static configuration from resources and the display
 * size. Subclasses override the hook methods; by default there is no onboarding and no endless
 * media scrolling.
 */
package com.belravel.nba.mobile.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.afl.afl_port.android.R;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.location.YinzLocationManager;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobile.util.config.Config;

/**
 * Base of the club apps: common start-up, and the hooks an app overrides (onboarding, media list paging,
 * its third-party analytics).
 */
public abstract class NBAMobileApplication extends Application implements ThirdPartyAnalyticsInterface {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the application context is ready for the managers' init
        // calls.
        loadConfig();
    }

    /** Loads the settings the app keeps on the device. */
    public void loadConfig() {
        // BetterC2DMManager.init stores the application context and loads the saved consent flag
        // and device id; its later calls depend on these.
        BetterC2DMManager.init(this);
        BelravelAccountManager.init(this);
        YinzLocationManager.init(this);
        BaseConfig.ADS_BASE_URL = getString(R.string.ad_server_url);
        HiddenSettingsActivity.initPreviewMode(this);
        Config.APP_ID = getString(R.string.app_id);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Pixel size at launch in the current orientation; nothing here refreshes these values on
        // rotation.
        Config.DISPLAY_WIDTH = metrics.widthPixels;
        Config.DISPLAY_HEIGHT = metrics.heightPixels;
    }

    /** Whether the home screen opens the onboarding first. */
    public boolean onboardingNeedsShown() {
        return false;
    }

    public Intent getOnboardingIntent(Context context) {
        // Null by default, since onboarding is shown only if onboardingNeedsShown is overridden.
        return null;
    }

    /** Whether media lists load further pages as they are scrolled. */
    public boolean usesMediaEndlessScroll() {
        return false;
    }
}
