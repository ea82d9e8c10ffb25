/*
 * Callbacks that the host activity must implement for the login page, one for each of its buttons.
 */
package com.belravel.nba.mobile.interfaces;

/** Actions of the login page. */
public interface LoginPageActions {
    void telstraLoginComplete();

    void later();

    void showClubLogin();

    void showclubSignup();
}
