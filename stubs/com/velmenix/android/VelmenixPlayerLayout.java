/*
 * Stand-in for the velmenix player engine (a video renderer that cannot run here; see README, "Stand-ins"):
 * only the members the app calls.
 */
package com.velmenix.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view the player draws into, declared in the app's layout. */
public class VelmenixPlayerLayout extends FrameLayout {
    public VelmenixPlayerLayout(Context context) {
        super(context);
    }

    public VelmenixPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
