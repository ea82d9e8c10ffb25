/*
 * Holds where an item leads when tapped; with no element given, or from the no-argument
 * constructor, the link is empty text.
 */
package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** Where a card's item leads when tapped. */
public class CardData implements Serializable {
    public String clickthroughURL = "";

    public CardData() {
    }

    /** The element's clickthrough_url attribute. */
    public CardData(Node node) {
        clickthroughURL = node == null ? "" : node.attr("clickthrough_url");
    }
}
