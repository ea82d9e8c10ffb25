/*
 * Exposes methods that a page's JavaScript can call on the hosting activity. Each one hops to the
 * UI thread with runOnUiThread, because JavascriptInterface calls arrive on a WebView background
 * thread, while activity and navigation work must run on the main thread.
 */
package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

/** What a page in an app web view can ask the app (window.YinzNativeApplication). */
public class YCNativeWebInterface {
    private final Activity activity;
    private final WebView webView;

    public YCNativeWebInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** Opens an app or web link. */
    @JavascriptInterface
    public void openUrl(String url) {
        activity.runOnUiThread(() -> YCUrlResolver.get().resolveUrl(url, activity));
    }

    /** Closes the screen. */
    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(activity::finish);
    }
}
