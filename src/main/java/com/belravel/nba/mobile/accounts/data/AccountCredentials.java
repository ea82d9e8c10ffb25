/*
 * Holds an account id and an access token; it is Serializable so it can travel in an intent extra
 * between sign-in screens.
 */
package com.belravel.nba.mobile.accounts.data;

import java.io.Serializable;

/** A third-party account the user signed in to, to be linked to the club account. */
public class AccountCredentials implements Serializable {
    public final String accountId;
    public final String accessToken;

    public AccountCredentials(String accountId, String accessToken) {
        this.accountId = accountId;
        this.accessToken = accessToken;
    }
}
