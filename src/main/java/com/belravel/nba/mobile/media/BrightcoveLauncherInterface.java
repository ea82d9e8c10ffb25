/*
 * A contract for starting playback of one item, where analyticsMajorRes is the analytics name,
 * such as the VOD name that list taps use.
 */
package com.belravel.nba.mobile.media;

import android.content.Context;

import com.belravel.common.android.model.MediaItem;

/** Starts the Brightcove player for a media item. */
public interface BrightcoveLauncherInterface {
    void launchVideo(Context context, MediaItem mediaItem, String analyticsMajorRes);
}
