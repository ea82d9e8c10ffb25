/*
 * Exercises the carrier check screen. answer sets the network operator name, builds the check
 * activity, taps yes or no and drains the main looper. The tests then read the latest dialog, the
 * sign-in state and whether the screen is finishing.
 */
package com.belravel.nba.mobile.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.afl.afl_port.android.R;
import com.belravel.nba.mobile.AppTestRule;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.onboarding.AflOnboardingLoginActivity;
import com.belravel.nba.mobile.onboarding.AflTelstraCustomerCheckActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CarrierCheckTest {
    @Rule
    public AppTestRule app = new AppTestRule();
    @Rule
    public AccountServerRule accountServer = new AccountServerRule();

    private static AflTelstraCustomerCheckActivity answer(String operator, int button) {
        Context context = RuntimeEnvironment.getApplication();
        // Set before the activity is built, so the screen already sees this operator whenever it
        // reads it.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName(operator);
        AflTelstraCustomerCheckActivity check = Robolectric.buildActivity(AflTelstraCustomerCheckActivity.class).setup().get();
        check.findViewById(button).performClick();
        // Runs the work the click posted to the main thread, including results delivered there,
        // before the caller checks anything.
        ShadowLooper.idleMainLooper();
        return check;
    }

    @Test
    public void customerIsSignedInAnonymouslyAndLeavesAfterSuccess() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        AflTelstraCustomerCheckActivity check = answer("Telstra", R.id.yes_button);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        // With the accepted operator name and yes, the popup is titled Success!, and the user is
        // already authenticated before the popup is dismissed.
        assertEquals("Success!", shadowOf(popup).getTitle().toString());
        assertTrue(BelravelAccountManager.isUserAuthenticated());
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The screen finishes only after the positive button's click work has run on the looper.
        assertTrue(check.isFinishing());
    }

    @Test
    public void otherNetworksGetTheErrorAndNoOrSkipLeaves() {
        AflTelstraCustomerCheckActivity check = answer("Optus", R.id.yes_button);
        // Any other operator name with yes shows Error, leaves the user signed out and keeps the
        // screen open.
        assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(BelravelAccountManager.isUserAuthenticated());
        assertFalse(check.isFinishing());
        // A second check activity answering no finishes at once, even on the refused operator.
        assertTrue(answer("Optus", R.id.no_button).isFinishing());
    }

    @Test
    public void onboardingLoginScreenShowsItsFourButtons() {
        AflOnboardingLoginActivity login = Robolectric.buildActivity(AflOnboardingLoginActivity.class).setup().get();
        // Only the wiring is checked, that each button has a listener; no button is clicked.
        for (int id : new int[]{R.id.onboarding_login_btn, R.id.onboarding_signup_btn, R.id.onboarding_telstra_btn,
                R.id.onboarding_later_btn}) {
            assertTrue(login.findViewById(id).hasOnClickListeners());
        }
    }
}
