/*
 * Lets an implementer react when a screen's splash is gone; type tells which screen.
 */
package com.belravel.nba.mobile.home;

import android.app.Activity;

/** Told when the home screen's splash is gone. */
public interface OnSplashGoneInterface {
    int TYPE_HOME = 0;

    void onSplashGone(Activity activity, int type);
}
