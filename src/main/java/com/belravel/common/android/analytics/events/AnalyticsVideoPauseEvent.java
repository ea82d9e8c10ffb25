/*
 * Describes a pause; a null item becomes an empty MediaItem, so listeners can read its fields
 * directly.
 */
package com.belravel.common.android.analytics.events;

import com.belravel.common.android.model.MediaItem;

/** Playback was paused by the viewer. */
public class AnalyticsVideoPauseEvent {
    public MediaItem mediaItem;

    public AnalyticsVideoPauseEvent(MediaItem mediaItem) {
        this.mediaItem = mediaItem == null ? new MediaItem() : mediaItem;
    }
}
