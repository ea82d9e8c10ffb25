/*
 * Pairs a user id with a device id for signing in without an account; both fields are fixed at
 * construction.
 */
package com.belravel.nba.mobile.accounts.data;

/** Sign-in without an account: the app's user id and the device's advertising or analytics id. */
public class AnonymousLoginCredentials {
    public final String userId;
    public final String deviceId;

    public AnonymousLoginCredentials(String userId, String deviceId) {
        this.userId = userId;
        this.deviceId = deviceId;
    }
}
