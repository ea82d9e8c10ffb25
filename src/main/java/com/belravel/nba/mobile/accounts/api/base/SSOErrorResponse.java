/*
 * Carries the error title and message from the account server; screens show them directly, for
 * example in a popup.
 */
package com.belravel.nba.mobile.accounts.api.base;

/** The account server's answer to a refused request. */
public class SSOErrorResponse {
    public String errorTitle;
    public String errorMessage;

    public SSOErrorResponse(String errorTitle, String errorMessage) {
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
    }
}
