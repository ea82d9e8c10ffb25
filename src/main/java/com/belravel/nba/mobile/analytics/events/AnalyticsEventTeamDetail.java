/*
 * Carries the name of the team whose page was viewed.
 */
package com.belravel.nba.mobile.analytics.events;

/** A team page was viewed. */
public class AnalyticsEventTeamDetail {
    public String teamName;

    public AnalyticsEventTeamDetail(String teamName) {
        this.teamName = teamName;
    }
}
