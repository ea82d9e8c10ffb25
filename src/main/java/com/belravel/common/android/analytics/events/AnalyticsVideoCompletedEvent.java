/*
 * Describes a finished playback. Either constructor leaves mediaItem non-null: a null item becomes
 * an empty MediaItem, and the name-only form builds one with a null id, so listeners need no null
 * check.
 */
package com.belravel.common.android.analytics.events;

import com.belravel.common.android.model.MediaItem;

/** Playback reached the end. */
public class AnalyticsVideoCompletedEvent {
    public MediaItem mediaItem;
    public String videoName;
    public boolean isLive;

    public AnalyticsVideoCompletedEvent(MediaItem mediaItem) {
        this.mediaItem = mediaItem == null ? new MediaItem() : mediaItem;
        this.videoName = this.mediaItem.title;
        this.isLive = this.mediaItem.live_event;
    }

    public AnalyticsVideoCompletedEvent(String videoName, boolean isLive) {
        this.mediaItem = new MediaItem(null, videoName);
        this.videoName = videoName;
        this.isLive = isLive;
    }
}
