/*
 * Claims the LEADERS feature. resolve ignores both arguments and always returns null, so callers
 * receive no intent.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * Player leaders. Its screen is not part of this app yet: nothing is launched.
 */
public class LeadersResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[]{"LEADERS"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        return null;
    }
}
