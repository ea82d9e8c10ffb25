/*
 * Shows the page named by the URL_PARAM extra in a WebView. A plain WebViewClient keeps link
 * navigation inside the view instead of handing it to a browser. It then posts a page-view event
 * on the analytics bus, named by mTitle, or by the URL when there is no title.
 */
package com.belravel.nba.mobile.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.afl.afl_port.android.R;
import com.belravel.common.android.analytics.events.AnalyticsWebViewEvent;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.RxBus;

/**
 * A web page in the app: extras "YinzMenuActivity url param" (the page) and the title param.
 */
public class WebActivity extends YinzMenuActivity {
    public static final String URL_PARAM = "YinzMenuActivity url param";

    @Override
    protected void populateViews() {
        setContentView(R.layout.web_activity);
        WebView web = findViewById(R.id.web_view);
        web.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(URL_PARAM);
        web.loadUrl(url);
        RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsWebViewEvent(mTitle != null ? mTitle : url));
    }
}
