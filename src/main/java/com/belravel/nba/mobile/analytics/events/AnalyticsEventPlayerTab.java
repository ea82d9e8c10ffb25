/*
 * Carries the label of the player-leaders tab that was viewed.
 */
package com.belravel.nba.mobile.analytics.events;

/** A player-leaders tab was viewed. */
public class AnalyticsEventPlayerTab {
    public String leaderTabText;

    public AnalyticsEventPlayerTab(String leaderTabText) {
        this.leaderTabText = leaderTabText;
    }
}
