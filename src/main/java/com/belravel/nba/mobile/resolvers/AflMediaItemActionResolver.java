/*
 * Claims the MEDIA_ITEM feature. resolve ignores both the link and the context and hands back no
 * intent, so no screen is started.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * Action that opens one media item. Its screen is not part of this app yet: nothing is launched.
 */
public class AflMediaItemActionResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[]{"MEDIA_ITEM"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        return null;
    }
}
