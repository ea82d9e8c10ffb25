package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * The injury list. Its screen is not part of this app yet: nothing is launched.
 */
public class AflInjuriesResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[]{"INJURIES"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        return null;
    }
}
