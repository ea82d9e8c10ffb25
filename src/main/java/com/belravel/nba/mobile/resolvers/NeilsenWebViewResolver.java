/*
 * Handles the NIELSEN_WEBVIEW feature by turning the link's url parameter into a plain ACTION_VIEW
 * intent.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * Opens the link's url (the Nielsen privacy page) in a browser.
 */
public class NeilsenWebViewResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[]{"NIELSEN_WEBVIEW"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        parseYCUrl(ycUrl);
        // With no url on the link there is nothing to show, so null is returned. Uri.parse does
        // not validate the text.
        return url == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
