/*
 * Opens the hidden settings screen, optionally with a CMS auth response Uri whose
 * advancedSettingsType sets the level shown. Superusers see the test-ad switch and diagnostics,
 * while basic users do not see the test-ad switch. The tests also check that the preview and
 * titlebar switches come back through initPreviewMode only while the save switch is on, and that
 * clearing onboarding makes it due again.
 */
package com.belravel.nba.mobile.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.afl.afl_port.android.R;
import com.belravel.nba.mobile.AppTestRule;
import com.belravel.nba.mobile.accounts.cms.CMSAuthActivity;
import com.belravel.nba.mobile.application.AflApplication;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HiddenSettingsTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * A null type sends no auth extra at all, which opens the screen at its default level.
     */
    private static HiddenSettingsActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HiddenSettingsActivity.class);
        if (type != null) {
            intent.putExtra(CMSAuthActivity.EXTRA_CMS_AUTH_RESPONSE, Uri.parse("yc://cms?advancedSettingsType=" + type));
        }
        return Robolectric.buildActivity(HiddenSettingsActivity.class, intent).setup().get();
    }

    @Test
    public void showsDiagnosticsAndTheTestAdsOnlyToSuperusers() {
        // The static registration key is set before opening, and the screen shows it after the
        // "Push id: " prefix.
        BetterC2DMManager.REGISTRATION_KEY = "device-42";
        HiddenSettingsActivity settings = open("superuser");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.test_ad_enable_container).getVisibility());
        assertEquals("Push id: device-42", ((TextView) settings.findViewById(R.id.hidden_settings_push_server_id)).getText().toString());
        // The location entry reads "No" because this test never grants the location permission.
        assertEquals("No", ((TextView) settings.findViewById(R.id.hidden_settings_location_permission)).getText().toString());
        // The geotag list has three rows.
        assertEquals(3, ((android.view.ViewGroup) settings.findViewById(R.id.hidden_settings_geotag_list)).getChildCount());
        assertEquals(View.GONE, open("basic").findViewById(R.id.test_ad_enable_container).getVisibility());
    }

    @Test
    public void savedSwitchesAreRestoredAtTheNextStart() {
        HiddenSettingsActivity settings = open(null);
        ((Switch) settings.findViewById(R.id.hidden_settings_preview_switch)).setChecked(true);
        ((Switch) settings.findViewById(R.id.hidden_settings_save_switch)).setChecked(true);
        ((Switch) settings.findViewById(R.id.hidden_settings_transparent_titlebar_switch)).setChecked(true);
        // Clearing the statics stands for a fresh process. Only the saved preferences are left for
        // initPreviewMode to read.
        HiddenSettingsActivity.isInPreviewMode = false;
        HiddenSettingsActivity.isPreviewModeSaved = false;

        HiddenSettingsActivity.initPreviewMode(RuntimeEnvironment.getApplication());
        HiddenSettingsActivity again = open(null);
        assertTrue(((Switch) again.findViewById(R.id.hidden_settings_preview_switch)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.hidden_settings_transparent_titlebar_switch)).isChecked());

        ((Switch) again.findViewById(R.id.hidden_settings_save_switch)).setChecked(false);
        HiddenSettingsActivity.initPreviewMode(RuntimeEnvironment.getApplication());
        assertFalse(HiddenSettingsActivity.isInPreviewMode);
    }

    @Test
    public void clearOnboardingShowsItAgainAtTheNextStart() {
        AflApplication application = (AflApplication) RuntimeEnvironment.getApplication();
        application.onboardingShown();
        // Tapping clear_onboarding_text makes onboardingNeedsShown true again even after
        // onboardingShown was called.
        open(null).findViewById(R.id.clear_onboarding_text).performClick();
        assertTrue(application.onboardingNeedsShown());
    }
}
