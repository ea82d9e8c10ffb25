/*
 * Contract for a third-party analytics backend: plain events, events with string extras, media
 * sessions started with a length and a string offset, media events with seconds played, and the
 * user's location.
 */
package com.belravel.common.android.analytics;

import android.location.Location;

import java.util.ArrayList;

/**
 * What the application reports to its third-party analytics.
 */
public interface ThirdPartyAnalyticsInterface {
    void trackEvent(String eventName);

    void trackEventWithExtras(String eventName, ArrayList<String> extras);

    void startTrackingMediaItem(String uniqueItemIdForMedia, double totalSeconds, String trackOffsetInMs, String contentType);

    void trackMediaEvent(String eventName, String mediaItemName, double timePlayedInSeconds);

    void setLocation(Location location);
}
