/*
 * Builds the card analytics names and sends them through AnalyticsManager.registerEvent as event
 * strings of the form kind:name:app id.
 */
package com.belravel.nba.mobile.home.cards.ui;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.nba.mobile.home.cards.Card;

/**
 * The home cards' analytics events, sent to the app's analytics as major/minor/event.
 */
public class RedesignAnalyticsReporter {
    /** A card's analytics name: content type, analytics id, carousel place (when in one) and item id. */
    public String buildAnalyticsTypeMinor(Card.ContentType contentType, String analyticsId, int position, String itemId) {
        // For Media, "top", 2 and "abc" the result is "Media|top|2|abc"; a negative position and
        // an empty or null item id are left out, giving "Media|top". A null content type is
        // written as "null".
        StringBuilder typeMinor = new StringBuilder(String.valueOf(contentType)).append('|').append(analyticsId);
        if (position >= 0) {
            typeMinor.append('|').append(position);
        }
        if (itemId != null && !itemId.isEmpty()) {
            typeMinor.append('|').append(itemId);
        }
        return typeMinor.toString();
    }

    public void reportCardImpressionEvent(String major, String minor, String typeMinor, String appId) {
        AnalyticsManager.registerEvent(major, minor, "card_impression:" + typeMinor + ":" + appId);
    }

    public void reportA14CardImpressionEvent(String major, String minor, String id1, String id2, String appId,
                                             String analyticsId) {
        // Writes the A14 name itself, with both ids, instead of going through
        // buildAnalyticsTypeMinor, so no part is dropped even when empty.
        AnalyticsManager.registerEvent(major, minor, "card_impression:A14|" + analyticsId + "|" + id1 + "|" + id2
                + ":" + appId);
    }

    public void reportCardClickEvent(String major, String minor, String typeMinor, String appId) {
        AnalyticsManager.registerEvent(major, minor, "card_click:" + typeMinor + ":" + appId);
    }
}
