package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.content.Intent;

import com.belravel.common.android.model.WorkflowType;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;

/**
 * The user's club account. The account server is a sign-in service that is not rebuilt here: no user is
 * signed in, and the workflows carry no server configuration.
 */
public final class BelravelAccountManager {
    static final String SSO_LANDING_ACTIVITY = "com.belravel.nba.mobile.accounts.register.AflSSOLandingActivity";
    private static boolean authenticated;

    private BelravelAccountManager() {
    }

    public static boolean isUserAuthenticated() {
        return authenticated;
    }

    public static SSOConfigData.Workflow getWorkflow(WorkflowType type) {
        return new SSOConfigData.Workflow(type);
    }

    /**
     * Opens the sign-up landing page in front of the feature featureId (whose link is featureYCUrl).
     */
    public static void initLandingPage(Activity activity, String featureId, String featureYCUrl, boolean isOnboarding) {
        Intent intent = new Intent().setClassName(activity, SSO_LANDING_ACTIVITY);
        intent.putExtra("AflSSOLandingActivity Extra Feature Id", featureId);
        intent.putExtra("AflSSOLandingActivity Extra YC Url", featureYCUrl);
        intent.putExtra("AflSSOLandingActivity Extra is onboarding", isOnboarding);
        activity.startActivity(intent);
    }
}
