/*
 * Walks through onboarding. start taps get-started, after which onboarding counts as shown and the
 * pager sits on page 1 with a push consent dialog. Answering the dialog records the
 * acknowledgement in the BetterC2DMManager prefs and static fields. The location request with code
 * 2 then moves the pager to page 2, where "later" finishes the activity and "login" opens
 * YCLoginActivity and finishes. The second test grants location beforehand, so it never feeds in a
 * permission result.
 */
package com.belravel.nba.mobile.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.viewpager.widget.ViewPager;

import com.afl.afl_port.android.R;
import com.belravel.nba.mobile.AppTestRule;
import com.belravel.nba.mobile.accounts.YCLoginActivity;
import com.belravel.nba.mobile.application.AflApplication;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OnboardingFlowTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * The looper is idled after the click so the pager move and the consent dialog posted by it
     * have happened before the caller looks.
     */
    private AflOnboardingActivity start() {
        AflOnboardingActivity activity = Robolectric.buildActivity(AflOnboardingActivity.class).setup().get();
        activity.findViewById(R.id.onboarding_get_started_btn).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void enablePushThenAllowLocationThenLater() {
        AflApplication application = (AflApplication) RuntimeEnvironment.getApplication();
        AflOnboardingActivity activity = start();
        assertFalse(application.onboardingNeedsShown());
        ViewPager pager = activity.findViewById(R.id.afl_onboarding_pager);
        assertEquals(1, pager.getCurrentItem());

        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The acknowledgement is stored under PREF_HAS_ACKED in the PREFS file. Accepting also
        // enables the tag at index 0.
        SharedPreferences c2dm = application.getSharedPreferences(BetterC2DMManager.PREFS, Context.MODE_PRIVATE);
        assertTrue(c2dm.getBoolean(BetterC2DMManager.PREF_HAS_ACKED, false));
        assertTrue(BetterC2DMManager.getTagData().get(0).enabled);
        // season-ticket pushes stay off without a Ticketmaster account
        assertFalse(BetterC2DMManager.getTagData().get(2).enabled);

        // Robolectric only records the permission request. The test plays the system's part by
        // granting on the shadow and then calling onRequestPermissionsResult with the same code 2
        // and PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, pager.getCurrentItem());

        // "Later" finishes onboarding without starting anything.
        activity.findViewById(R.id.onboarding_later_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledPushSkipsRegistrationAndGrantedLocationMovesOn() {
        // Location is granted before the activity starts, so the flow has nothing to ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AflOnboardingActivity activity = start();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // idleFor moves the main looper's clock forward 300 ms, so work posted with a delay after
        // the negative click also runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(BetterC2DMManager.HAS_ACKED);
        // Declining still counts as acknowledged, but no device registration id is set.
        assertEquals(null, BetterC2DMManager.REGISTRATION_DEVICE_ID);
        // The pager reaches page 2 with no permission result delivered, because the permission was
        // already held.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.afl_onboarding_pager)).getCurrentItem());

        activity.findViewById(R.id.onboarding_login_btn).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(YCLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent must carry a workflow extra.
        assertTrue(login.hasExtra(YCLoginActivity.EXTRA_WORKFLOW));
        assertTrue(activity.isFinishing());
    }
}
