/*
 * Describes leaving the player. mediaItem is never null, because a null item or a bare title is
 * replaced by a MediaItem built here.
 */
package com.belravel.common.android.analytics.events;

import com.belravel.common.android.model.MediaItem;

/** The player was left. */
public class AnalyticsVideoExitedEvent {
    public MediaItem mediaItem;
    public boolean isLive;

    public AnalyticsVideoExitedEvent(MediaItem mediaItem, boolean isLive) {
        this.mediaItem = mediaItem == null ? new MediaItem() : mediaItem;
        this.isLive = isLive;
    }

    public AnalyticsVideoExitedEvent(String title, boolean isLive) {
        this(new MediaItem(null, title), isLive);
    }
}
