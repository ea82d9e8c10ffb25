package com.belravel.common.android.analytics.events;

import com.belravel.common.android.model.MediaItem;

/** Playback reached the end. */
public class AnalyticsVideoCompletedEvent {
    public MediaItem mediaItem;
    public String videoName;
    public boolean isLive;

    public AnalyticsVideoCompletedEvent(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        this.videoName = mediaItem.title;
    }

    public AnalyticsVideoCompletedEvent(String videoName, boolean isLive) {
        this.mediaItem = new MediaItem(null, videoName);
        this.videoName = videoName;
        this.isLive = isLive;
    }
}
