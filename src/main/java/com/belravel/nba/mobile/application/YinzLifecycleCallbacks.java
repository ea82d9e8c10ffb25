/*
 * Lets an application receive lifecycle events forwarded by screens. Only screens that explicitly
 * call these methods deliver them, so nothing arrives automatically, and onBackPressed's return
 * tells the screen whether to skip its own handling.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/** An application that wants to hear the lifecycle of the screens that forward it. */
public interface YinzLifecycleCallbacks {
    void onCreate(Activity activity, Bundle savedInstanceState);

    /** Whether the application handled the back press. */
    boolean onBackPressed(Activity activity);

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
