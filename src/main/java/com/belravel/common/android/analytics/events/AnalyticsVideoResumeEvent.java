/*
 * Describes a resume after a pause; a null item becomes an empty MediaItem, so listeners can read
 * its fields directly.
 */
package com.belravel.common.android.analytics.events;

import com.belravel.common.android.model.MediaItem;

/** Playback went on after a pause. */
public class AnalyticsVideoResumeEvent {
    public MediaItem mediaItem;

    public AnalyticsVideoResumeEvent(MediaItem mediaItem) {
        this.mediaItem = mediaItem == null ? new MediaItem() : mediaItem;
    }
}
