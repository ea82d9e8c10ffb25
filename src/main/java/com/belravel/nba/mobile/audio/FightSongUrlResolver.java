/*
 * Resolves FIGHT_SONG links into an intent that opens the link's url in any app that handles
 * audio.
 */
package com.belravel.nba.mobile.audio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * Plays the club's song (the link's url) in the device's audio player.
 */
public class FightSongUrlResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[]{"FIGHT_SONG"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        // parseYCUrl fills the inherited url field, so url is read only after this call; a link
        // without a url yields a null intent.
        parseYCUrl(ycUrl);
        if (url == null) {
            return null;
        }
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "audio/*");
    }
}
