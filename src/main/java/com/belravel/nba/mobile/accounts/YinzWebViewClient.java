/*
 * Intercepts every navigation in an app web view and routes it. Links that YCUrl recognises go to
 * YCUrlResolver, and all others open a new WebActivity that carries the title last given to
 * setTitle.
 */
package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

/**
 * Links tapped in an app web view: app links resolve in the app, web links open in WebActivity under the
 * title set here.
 */
public class YinzWebViewClient extends WebViewClient {
    private final Activity activity;
    private final WebView webView;
    /**
     * Null until setTitle runs; the value it holds at tap time is the one the new screen receives.
     */
    private String title;

    public YinzWebViewClient(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        YCUrl ycUrl = new YCUrl(url);
        if (ycUrl.isYCLink()) {
            YCUrlResolver.get().resolveUrl(ycUrl, activity);
        } else {
            activity.startActivity(new Intent(activity, WebActivity.class)
                    .putExtra(WebActivity.URL_PARAM, url).putExtra("YinzMenuActivity title param", title));
        }
        // Returning true for every URL means this web view never navigates itself; each link
        // leaves the page.
        return true;
    }
}
