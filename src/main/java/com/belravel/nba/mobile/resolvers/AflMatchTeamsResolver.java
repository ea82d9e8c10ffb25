/*
 * Handles the MATCH_TEAMS feature link. It opens the same match screen as the injuries link and
 * differs only in preselecting the TEAMS tab.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;

/**
 * A match's team lists: yc://feature/MATCH_TEAMS?id=<game> opens the match centre at its teams tab.
 */
public class AflMatchTeamsResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[]{"MATCH_TEAMS"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        // This fills the inherited id read on the next line, so it must come first.
        parseYCUrl(ycUrl);
        return new Intent(context, GameStatsTabActivity.class).putExtra(GameStatsTabActivity.EXTRA_ID, id)
                .putExtra(GameStatsTabActivity.EXTRA_SELECTED_TYPE, GameStatsTabActivity.TEAMS);
    }
}
