/*
 * Carries the viewed player's data for an analytics event, in a public field.
 */
package com.belravel.nba.mobile.analytics.events;

import com.belravel.nba.mobile.statistics.player.data.PlayerData;

/** A player profile was viewed. */
public class AnalyticsEventPlayerDetail {
    public PlayerData data;

    public AnalyticsEventPlayerDetail(PlayerData data) {
        this.data = data;
    }
}
