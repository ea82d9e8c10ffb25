/*
 * Identifies which account request a listener's outcome callback refers to.
 */
package com.belravel.nba.mobile.accounts.api;

/** The account server requests whose outcome a listener is told. */
public enum AccountRequestType {
    AUTHENTICATE, LINK_ACCOUNT, PROFILE
}
