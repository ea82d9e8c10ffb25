/*
 * Stand-in for the velmenix player engine (a video renderer that cannot run here; see README, "Stand-ins"):
 * only the members the app calls.
 */
package com.velmenix.android.ui;

import android.view.View;

/** The player's controls: the fullscreen button can be hidden. */
public class PlayerControls {
    private final View fullscreenButton;

    PlayerControls(View fullscreenButton) {
        this.fullscreenButton = fullscreenButton;
    }

    public void setFullscreenButtonShowing(boolean showing) {
        fullscreenButton.setVisibility(showing ? View.VISIBLE : View.GONE);
    }

    public boolean isFullscreenButtonShowing() {
        return fullscreenButton.getVisibility() == View.VISIBLE;
    }
}
