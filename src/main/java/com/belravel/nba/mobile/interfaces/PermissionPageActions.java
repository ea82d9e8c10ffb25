package com.belravel.nba.mobile.interfaces;

/** Actions of the onboarding permissions page. */
public interface PermissionPageActions {
    /**
     * The single callback the permissions page fires when its button is tapped.
     */
    void requestPermissions();
}
