/*
 * A contract that lets a screen's host show or hide its loading indicator, with post variants for
 * callers on other threads.
 */
package com.belravel.nba.mobile.interfaces;

/** Shows and hides the host's loading spinner; the post variants may be called from any thread. */
public interface SpinnerActions {
    void showSpinner();

    void hideSpinner();

    void postShowSpinner();

    void postHideSpinner();
}
