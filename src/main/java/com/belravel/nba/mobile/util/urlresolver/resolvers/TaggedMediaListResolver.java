/*
 * Handles the TAGGED_MEDIA feature. resolve first calls parseYCUrl on the link, then reads id,
 * which this class never sets itself. It returns an intent for MediaActivity whose path is
 * media/tag/ followed by that id.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.media.MediaActivity;

/**
 * The media of a tag: yc://feature/TAGGED_MEDIA?id=<tag> opens the media list at media/tag/<tag>.
 */
public class TaggedMediaListResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[]{"TAGGED_MEDIA"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        parseYCUrl(ycUrl);
        return new Intent(context, MediaActivity.class).putExtra(MediaActivity.PATH_PARAM, "media/tag/" + id);
    }
}
