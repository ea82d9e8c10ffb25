/*
 * Carries the name of a web page shown inside the app.
 */
package com.belravel.common.android.analytics.events;

/** A web page was shown in the app. */
public class AnalyticsWebViewEvent {
    public String name;

    public AnalyticsWebViewEvent(String name) {
        this.name = name;
    }
}
