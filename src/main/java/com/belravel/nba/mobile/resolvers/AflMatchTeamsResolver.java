package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * A match's team lists. Its screen is not part of this app yet: nothing is launched.
 */
public class AflMatchTeamsResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[]{"MATCH_TEAMS"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        return null;
    }
}
