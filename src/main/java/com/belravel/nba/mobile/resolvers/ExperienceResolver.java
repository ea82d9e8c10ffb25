/*
 * Claims the EXPERIENCE feature. resolve ignores its arguments and always returns null, so callers
 * get no intent.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * Game-day experience pages. Its screen is not part of this app yet: nothing is launched.
 */
public class ExperienceResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[]{"EXPERIENCE"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        return null;
    }
}
