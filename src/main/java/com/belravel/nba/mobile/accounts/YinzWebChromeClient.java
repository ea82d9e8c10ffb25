/*
 * Drives the host screen's spinner from page-load progress and decides whether page video may go
 * full screen. Both behaviours are fixed by flags passed to the constructor.
 */
package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * Shows the screen's spinner while a page loads (showProgress) and lets a page's video go full screen only
 * when allowFullscreen is set.
 */
public class YinzWebChromeClient extends WebChromeClient {
    private final Activity activity;
    private final boolean showProgress;
    private final boolean allowFullscreen;

    public YinzWebChromeClient(Activity activity, boolean showProgress, boolean allowFullscreen) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.allowFullscreen = allowFullscreen;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The spinner belongs to YinzMenuActivity, so any other host activity shows no spinner
        // even when showProgress is set.
        if (showProgress && activity instanceof YinzMenuActivity) {
            // Progress runs from 0 to 100: a value such as 40 keeps the spinner shown, and only
            // 100 hides it.
            if (newProgress < 100) {
                ((YinzMenuActivity) activity).showSpinner();
            } else {
                ((YinzMenuActivity) activity).hideSpinner();
            }
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (!allowFullscreen) {
            // Telling the WebView at once that the custom view is hidden refuses full screen, so
            // video stays inline.
            callback.onCustomViewHidden();
        }
    }
}
