/*
 * Handles the FIXTURE feature. The link is never parsed, so any query on it is ignored and the
 * same schedule screen always opens.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.filterschedule.schedule.FilterScheduleActivity;

/**
 * The season fixture: yc://feature/FIXTURE opens the schedule list.
 */
public class FixtureResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[]{"FIXTURE"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        return new Intent(context, FilterScheduleActivity.class);
    }
}
