/*
 * Describes a started playback. The MediaItem form copies the title and live flag from the item,
 * using an empty item for null; the title form builds an item with a null id and leaves
 * durationSecs null.
 */
package com.belravel.common.android.analytics.events;

import com.belravel.common.android.model.MediaItem;

/** Playback started. */
public class AnalyticsVideoStartedEvent {
    public MediaItem video;
    public String title;
    public String durationSecs;
    public boolean isLive;

    public AnalyticsVideoStartedEvent(MediaItem video, String durationSecs) {
        this.video = video == null ? new MediaItem() : video;
        this.title = this.video.title;
        this.isLive = this.video.live_event;
        this.durationSecs = durationSecs;
    }

    public AnalyticsVideoStartedEvent(String title, boolean isLive) {
        this.video = new MediaItem(null, title);
        this.title = title;
        this.isLive = isLive;
    }
}
