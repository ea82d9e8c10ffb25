/*
 * Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls.
 */
package com.brightcove.player.model;

import java.util.LinkedHashSet;
import java.util.Set;

/** The sources of one delivery type, in catalog order. */
public class SourceCollection {
    private final DeliveryType deliveryType;
    private final Set<Source> sources = new LinkedHashSet<>();

    public SourceCollection(DeliveryType deliveryType) {
        this.deliveryType = deliveryType;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }

    public Set<Source> getSources() {
        return sources;
    }
}
