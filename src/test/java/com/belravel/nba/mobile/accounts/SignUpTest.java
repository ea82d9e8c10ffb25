/*
 * Drives the club sign-up flow against the account server. landingFromOnboarding reaches the
 * landing screen the way a user does, fill types the form, and each test clicks, drains the main
 * looper and checks the views, toasts, dialogs, started activities or results. One server lives
 * for a whole test, so an account created early in a test is seen by later steps.
 */
package com.belravel.nba.mobile.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afl.afl_port.android.R;
import com.belravel.common.android.model.WorkflowType;
import com.belravel.nba.mobile.AppTestRule;
import com.belravel.nba.mobile.accounts.register.AflSSOLandingActivity;
import com.belravel.nba.mobile.filterschedule.schedule.FilterScheduleActivity;
import com.belravel.nba.mobile.onboarding.AflOnboardingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Rule
    public AppTestRule app = new AppTestRule();
    @Rule
    public AccountServerRule accountServer = new AccountServerRule();

    /** Opens the landing page the way the onboarding login page's sign-up does. */
    private AflSSOLandingActivity openFromOnboarding() {
        // Drops the controller, for tests that never pause or resume the landing.
        return landingFromOnboarding().get();
    }

    private ActivityController<AflSSOLandingActivity> landingFromOnboarding() {
        AflOnboardingActivity onboarding = Robolectric.buildActivity(AflOnboardingActivity.class).setup().get();
        // The intent that showclubSignup records is built into the landing, so the landing
        // receives the extras the onboarding screen put in it.
        onboarding.showclubSignup();
        Intent intent = shadowOf(onboarding).getNextStartedActivity();
        ActivityController<AflSSOLandingActivity> landing = Robolectric.buildActivity(AflSSOLandingActivity.class, intent).setup();
        // Drains the work the landing posted during setup before any test reads its views.
        ShadowLooper.idleMainLooper();
        return landing;
    }

    /**
     * The last name is always one fixed value, and only the fields a test varies are parameters.
     */
    private static void fill(Activity a, String first, String email, String password, String confirm) {
        ((EditText) a.findViewById(R.id.first_name)).setText(first);
        ((EditText) a.findViewById(R.id.last_name)).setText("Walker");
        ((EditText) a.findViewById(R.id.email_address)).setText(email);
        ((EditText) a.findViewById(R.id.create_password)).setText(password);
        ((EditText) a.findViewById(R.id.confirm_password)).setText(confirm);
        // Drained so that any validation posted by the text changes has run before error views are
        // checked.
        ShadowLooper.idleMainLooper();
    }

    private static boolean shown(Activity a, int id) {
        // INVISIBLE and GONE both count as not shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void landingShowsTheConfiguredHeaderButtonsAndRegisterTexts() {
        AflSSOLandingActivity landing = openFromOnboarding();
        assertEquals("Join the club", ((TextView) landing.findViewById(R.id.login_activity_intro_text)).getText().toString());
        // The frame holds three buttons: child 0 starts the club login, and child 2 starts an
        // activity for a result (used in the next test).
        assertEquals(3, ((LinearLayout) landing.findViewById(R.id.login_activity_button_frame)).getChildCount());
        assertEquals("Create your club account",
                ((TextView) landing.findViewById(R.id.signup_activity_intro_text)).getText().toString());
        assertTrue(shown(landing, R.id.privacy_text));
        assertTrue(shown(landing, R.id.special_button));
        // Read without idling the looper, so the special button must start the schedule screen
        // within its own click.
        landing.findViewById(R.id.special_button).performClick();
        assertEquals(FilterScheduleActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());

        ((LinearLayout) landing.findViewById(R.id.login_activity_button_frame)).getChildAt(0).performClick();
        Intent login = shadowOf(landing).getNextStartedActivity();
        assertEquals(YCLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void clubLoginReturnsItsResultToTheLanding() {
        AflSSOLandingActivity landing = openFromOnboarding();
        // Registers an account first, so the login below has a stored password to check against.
        fill(landing, "Kane", "kane@example.com", "Secret123", "Secret123");
        landing.findViewById(R.id.create_button).performClick();
        ShadowLooper.idleMainLooper();

        // The login screen is built directly with the login workflow extra, rather than through
        // the landing, so its result can be captured and replayed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YCLoginActivity.class)
                .putExtra(YCLoginActivity.EXTRA_WORKFLOW, BelravelAccountManager.getWorkflow(WorkflowType.BELRAVEL_LOGIN));
        YCLoginActivity login = Robolectric.buildActivity(YCLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.yc_login_email)).setText("kane@example.com");
        ((EditText) login.findViewById(R.id.yc_login_password)).setText("wrong");
        login.findViewById(R.id.yc_login_button).performClick();
        ShadowLooper.idleMainLooper();
        // The wrong password leaves the screen open. The right one then sets RESULT_OK with
        // YC_LOGIN_SUCCESS as the result code extra.
        assertFalse(login.isFinishing());
        ((EditText) login.findViewById(R.id.yc_login_password)).setText("Secret123");
        login.findViewById(R.id.yc_login_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Intent result = shadowOf(login).getResultIntent();
        assertEquals("YC_LOGIN_SUCCESS", result.getStringExtra(YCLoginActivity.EXTRA_RESULT_CODE));

        // A new landing starts the login for a result from child 2, and feeding it the captured
        // success result must finish the landing.
        AflSSOLandingActivity next = openFromOnboarding();
        ((LinearLayout) next.findViewById(R.id.login_activity_button_frame)).getChildAt(2).performClick();
        // Kept because receiveResult finds the request code by matching this exact started intent.
        Intent started = shadowOf(next).getNextStartedActivityForResult().intent;
        shadowOf(next).receiveResult(started, Activity.RESULT_OK, result);
        assertTrue(next.isFinishing());
    }

    @Test
    public void formRefusesBadInputThenRegistersOnceAndRefusesTheSameEmailAgain() {
        AflSSOLandingActivity landing = openFromOnboarding();
        // This email has no domain suffix after the @, and the email error appears as soon as the
        // form is filled.
        fill(landing, "Kane", "kane@example", "Secret123", "Secret123");
        assertTrue(shown(landing, R.id.email_error));
        // A valid email clears that error, and differing passwords show the match error instead.
        fill(landing, "Kane", "kane@example.com", "Secret123", "Secret124");
        assertTrue(!shown(landing, R.id.email_error) && shown(landing, R.id.pass_match_error_1));
        // Create while the passwords differ produces no toast, neither success nor failure.
        landing.findViewById(R.id.create_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, ShadowToast.getLatestToast());

        // Matching passwords clear both errors. Create then toasts Success!, finishes the landing
        // and leaves the user authenticated.
        fill(landing, "Kane", "kane@example.com", "Secret123", "Secret123");
        assertTrue(!shown(landing, R.id.email_error) && !shown(landing, R.id.pass_match_error_1));
        landing.findViewById(R.id.create_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Success!", ShadowToast.getTextOfLatestToast());
        assertTrue(landing.isFinishing());
        assertTrue(BelravelAccountManager.isUserAuthenticated());

        // The same email on a new landing, in the same test and so against the same server, brings
        // up the Account exists dialog instead.
        AflSSOLandingActivity again = openFromOnboarding();
        fill(again, "Kane", "kane@example.com", "Secret123", "Secret123");
        again.findViewById(R.id.create_button).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Account exists", shadowOf(popup).getTitle().toString());
    }

    @Test
    public void anAnswerThatArrivesWhileTheLandingIsPausedIsStillHandled() {
        ActivityController<AflSSOLandingActivity> landing = landingFromOnboarding();
        fill(landing.get(), "Kane", "kane@example.com", "Secret123", "Secret123");
        landing.get().findViewById(R.id.create_button).performClick();
        // The click is sent before the pause, and the looper is drained only after the resume. The
        // answer is therefore handled around the pause and resume, and it must still toast and
        // finish the landing.
        landing.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("Success!", ShadowToast.getTextOfLatestToast());
        assertTrue(landing.get().isFinishing());
    }
}
