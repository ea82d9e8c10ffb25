/*
 * Sets up every menu screen in onCreate. In order, it applies the optional portrait lock and takes
 * the title from the intent unless a subclass set mTitle first. It then installs the shared frame
 * layout, finds the spinner views, runs the subclass's populateViews and finally sets the title.
 * setContentView is overridden to inflate into the content frame, replacing what was there, while
 * the frame itself goes in through super.setContentView. The post variants of the spinner methods
 * run them on the UI thread for callers on other threads.
 */
package com.belravel.common.android.ui.menu;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.afl.afl_port.android.R;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.AdExtrasInterface;
import com.belravel.common.android.ui.ProgressSpinner;

/**
 * Base of the app's menu screens: a title, a content frame that setContentView fills, and a spinner overlay.
 */
public abstract class YinzMenuActivity extends YinzActivity {
    public static final String TITLE_PARAM = "YinzMenuActivity title param";
    /** The view that holds the whole screen; snackbars attach to it. */
    public static int RESOURCE_SIDE_ROOT = R.id.yinz_menu_side_root;
    public static boolean TEST_TRANSPARENT_TITLEBAR = false;
    public static String SITE_SECTION = "N/A";
    public static AdExtrasInterface adExtrasInterface;

    protected String mTitle;
    protected ProgressSpinner spinner;
    protected View spinnerFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLockToPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mTitle == null) {
            mTitle = getIntent().getStringExtra(TITLE_PARAM);
        }
        // This must come before populateViews, because the overridden setContentView looks up the
        // content frame in this layout.
        super.setContentView(R.layout.yinz_menu_activity);
        spinner = findViewById(R.id.yinz_menu_activity_spinner);
        spinnerFrame = findViewById(R.id.yinz_menu_activity_spinner_frame);
        populateViews();
        if (!TextUtils.isEmpty(mTitle)) {
            // Runs after populateViews, so the subclass's views exist first; a null or empty title
            // leaves the title unchanged.
            setTitle(mTitle);
        }
    }

    /**
     * Fills the content frame; subclasses call setContentView here.
     */
    protected void populateViews() {
    }

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup content = findViewById(R.id.yinz_menu_activity_content);
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResID, content, true);
    }

    public boolean getLockToPortrait() {
        return false;
    }

    public void showSpinner() {
        spinnerFrame.setVisibility(View.VISIBLE);
        spinner.startAnimation();
    }

    public void hideSpinner() {
        spinnerFrame.setVisibility(View.GONE);
        spinner.stopAnimation();
    }

    public void postShowSpinner() {
        runOnUiThread(this::showSpinner);
    }

    public void postHideSpinner() {
        runOnUiThread(this::hideSpinner);
    }
}
