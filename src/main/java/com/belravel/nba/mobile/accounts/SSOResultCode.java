/*
 * Sign-in screen outcomes, sent back as name() strings, so renaming a constant changes what
 * callers receive.
 */
package com.belravel.nba.mobile.accounts;

/** What a sign-in screen reports back under "YC SSO auth result code". */
public enum SSOResultCode {
    YC_LOGIN_SUCCESS, THIRD_PARTY_LOGIN_SUCCESS, LINK_ACCOUNT_SUCCESS, LINK_ACCOUNT_FAILURE,
    THIRD_PARTY_YC_REGISTRATION_SUCCESS
}
