/*
 * Pairs the heading of the viewed match centre tab with that match's box score; both are public
 * and writable.
 */
package com.belravel.nba.mobile.analytics.events;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/** A match centre tab was viewed. */
public class AnalyticsEventGameDetail {
    public String tabHeading;
    public BoxScoreData data;

    public AnalyticsEventGameDetail(String tabHeading, BoxScoreData data) {
        this.tabHeading = tabHeading;
        this.data = data;
    }
}
