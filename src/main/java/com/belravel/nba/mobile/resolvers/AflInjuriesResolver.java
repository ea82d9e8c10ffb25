/*
 * Handles the INJURIES feature link. It parses the link, then opens GameStatsTabActivity with the
 * link's id and the INJURIES tab preselected.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;

/**
 * A match's injury list: yc://feature/INJURIES?id=<game> opens the match centre at its injuries tab.
 */
public class AflInjuriesResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[]{"INJURIES"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        // parseYCUrl has to run first because id is the inherited field it fills. Reading id
        // before parsing would pass a stale or empty value.
        parseYCUrl(ycUrl);
        return new Intent(context, GameStatsTabActivity.class).putExtra(GameStatsTabActivity.EXTRA_ID, id)
                .putExtra(GameStatsTabActivity.EXTRA_SELECTED_TYPE, GameStatsTabActivity.INJURIES);
    }
}
