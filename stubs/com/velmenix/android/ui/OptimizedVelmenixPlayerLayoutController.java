/*
 * Stand-in for the velmenix player engine (a video renderer that cannot run here; see README, "Stand-ins"):
 * only the members the app calls.
 */
package com.velmenix.android.ui;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.velmenix.android.VelmenixPlayer;
import com.velmenix.android.VelmenixPlayerLayout;

/** Attaches a player to a layout: the layout gets the player's controls (a fullscreen button here). */
public class OptimizedVelmenixPlayerLayoutController {
    private final VelmenixPlayerLayout layout;
    private final VelmenixPlayer player;
    private final PlayerControls controls;

    public OptimizedVelmenixPlayerLayoutController(VelmenixPlayerLayout layout, VelmenixPlayer player) {
        this.layout = layout;
        this.player = player;
        ImageButton fullscreen = new ImageButton(layout.getContext());
        fullscreen.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreen.setContentDescription("Fullscreen");
        layout.addView(fullscreen, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        controls = new PlayerControls(fullscreen);
    }

    public VelmenixPlayerLayout getLayout() {
        return layout;
    }

    public VelmenixPlayer getPlayer() {
        return player;
    }

    public PlayerControls getControls() {
        return controls;
    }
}
