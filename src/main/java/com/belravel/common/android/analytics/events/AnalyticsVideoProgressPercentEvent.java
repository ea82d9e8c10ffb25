/*
 * Describes reaching a playback percentage. mediaItem is never null; the second form builds the
 * item from an embed code and title.
 */
package com.belravel.common.android.analytics.events;

import com.belravel.common.android.model.MediaItem;

/** Playback reached a percentage of the video. */
public class AnalyticsVideoProgressPercentEvent {
    public MediaItem mediaItem;
    public int percent;

    public AnalyticsVideoProgressPercentEvent(MediaItem mediaItem, int percent) {
        this.mediaItem = mediaItem == null ? new MediaItem() : mediaItem;
        this.percent = percent;
    }

    public AnalyticsVideoProgressPercentEvent(String embedCode, String title, double percent) {
        // The cast truncates, so 24.9 percent is reported as 24.
        this(new MediaItem(embedCode, title), (int) percent);
    }
}
