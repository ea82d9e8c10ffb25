/*
 * Carries the heading of the fixture round that was viewed.
 */
package com.belravel.nba.mobile.analytics.events;

/** A fixture round was viewed. */
public class AnalyticsEventFixture {
    public String fixtureHeading;

    public AnalyticsEventFixture(String fixtureHeading) {
        this.fixtureHeading = fixtureHeading;
    }
}
