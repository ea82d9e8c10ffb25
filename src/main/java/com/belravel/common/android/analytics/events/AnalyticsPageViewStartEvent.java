/*
 * Carries the screen name posted on the analytics bus when a screen resumes.
 */
package com.belravel.common.android.analytics.events;

/** A screen was opened; major names the screen. */
public class AnalyticsPageViewStartEvent {
    public String major;

    public AnalyticsPageViewStartEvent(String major) {
        this.major = major;
    }
}
