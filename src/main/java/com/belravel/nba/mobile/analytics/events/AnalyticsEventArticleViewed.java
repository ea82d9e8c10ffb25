/*
 * Holds what an article or video view reports; the constructor fills only the video fields, so
 * data and item stay null until set.
 */
package com.belravel.nba.mobile.analytics.events;

import com.belravel.common.android.model.MediaItem;

/** An article or a video page was viewed: data, item or videoItem says which. */
public class AnalyticsEventArticleViewed {
    public MediaItem data;
    public MediaItem item;
    public MediaItem videoItem;
    public int videoDuration;

    public AnalyticsEventArticleViewed(MediaItem videoItem, int videoDuration) {
        this.videoItem = videoItem;
        this.videoDuration = videoDuration;
    }
}
