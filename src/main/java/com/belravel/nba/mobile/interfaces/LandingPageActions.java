/*
 * Callbacks the landing page uses to create an account, log in, or log in with a team account.
 */
package com.belravel.nba.mobile.interfaces;

/** Actions of the onboarding landing page. */
public interface LandingPageActions {
    void createYCAccount();

    void loginYcAccount();

    void loginTeamAccout();
}
