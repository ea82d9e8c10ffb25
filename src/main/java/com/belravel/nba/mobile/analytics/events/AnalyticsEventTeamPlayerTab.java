/*
 * Carries the team name and the leader tab label for a viewed team player tab.
 */
package com.belravel.nba.mobile.analytics.events;

/** A team's player tab was viewed. */
public class AnalyticsEventTeamPlayerTab {
    public String teamName;
    public String leaderTabText;

    public AnalyticsEventTeamPlayerTab(String teamName, String leaderTabText) {
        this.teamName = teamName;
        this.leaderTabText = leaderTabText;
    }
}
