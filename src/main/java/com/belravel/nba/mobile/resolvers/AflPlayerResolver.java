/*
 * Handles the PLAYER feature link. It parses the link and opens PlayerActivity for the parsed id.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;

/**
 * A player's profile: yc://feature/PLAYER?id=... opens PlayerActivity for that player.
 */
public class AflPlayerResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[]{"PLAYER"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        parseYCUrl(ycUrl);
        // The extra key is written out as a literal, so PlayerActivity must read exactly this
        // string.
        return new Intent(context, PlayerActivity.class).putExtra("YinzMenuActivity id param", id);
    }
}
