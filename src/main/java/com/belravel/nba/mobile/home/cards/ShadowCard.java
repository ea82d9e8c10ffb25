/*
 * A mutable, serializable record that parseFeed fills field by field and CardDataLoader later
 * updates; every text field starts as empty text rather than null.
 */
package com.belravel.nba.mobile.home.cards;

import java.io.Serializable;

/**
 * One card as the home list shows it: its type (the layout), theme and item data. Cards that show a game or a
 * player by reference carry its id in dataId and get their data from the loader.
 */
public class ShadowCard implements Serializable {
    public String id = "";
    /** The card type of the feed ("D7", "F8" ...), which picks the layout and the holder. */
    public String type = "";
    /**
     * Set from type by parseFeed, which never returns a card where this is null.
     */
    public Card.ContentType contentType;
    public String analyticsId = "";
    /** The place in a carousel, -1 for a card of its own. */
    public int carouselPosition = -1;
    public String dateFormat = "";
    public String timeFormat = "";
    public Style style = new Style();
    /** The id of the game or player a lazy card loads. */
    public String dataId = "";
    /** The item(s) shown: parsed with the feed, or stored by the loader. */
    public Object data;

    public String getAnalyticsId() {
        return analyticsId;
    }

    public int getCarouselPosition() {
        return carouselPosition;
    }
}
