/*
 * Checks what the app does at start. Creating the application must already have registered the
 * named Firebase push app and set the home fragment's feature-image flag. The first HomeActivity
 * must host NBAHomeFragment and launch AflOnboardingActivity on top of it. Once onboardingShown
 * has been called between the two builds, a second start launches nothing, so the order of these
 * calls matters.
 */
package com.belravel.nba.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belravel.nba.mobile.AppTestRule;
import com.belravel.nba.mobile.application.AflApplication;
import com.belravel.nba.mobile.home.fragment.NBAHomeFragment;
import com.belravel.nba.mobile.onboarding.AflOnboardingActivity;
import com.google.firebase.FirebaseApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void firstStartOpensOnboardingOverTheHomeAndLaterStartsDoNot() {
        AflApplication application = (AflApplication) RuntimeEnvironment.getApplication();
        // FirebaseApp.getInstance with a name throws if no app of that name exists, so this line
        // fails unless the application registered it during creation.
        assertNotNull(FirebaseApp.getInstance(AflApplication.FIREBASE_APP_FOR_PUSH));
        assertTrue(NBAHomeFragment.flipFeatureImages);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof NBAHomeFragment);
        // getNextStartedActivity removes the intent it returns, which is why the second activity's
        // check below looks only at that activity's own starts.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AflOnboardingActivity.class.getName(), next.getComponent().getClassName());

        // This call records that onboarding was seen, and the second HomeActivity reads that
        // record. A null next intent means it started no activity at all.
        application.onboardingShown();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
