/*
 * Carries a stream's id, its playback position in seconds and an int type, all unchanged from the
 * caller.
 */
package com.belravel.common.android.analytics.events;

/** Periodic playback position of a stream; id names it. */
public class AnalyticsVideoProgressEvent {
    public String id;
    public double positionSecs;
    public int type;

    public AnalyticsVideoProgressEvent(String id, double positionSecs, int type) {
        this.id = id;
        this.positionSecs = positionSecs;
        this.type = type;
    }
}
