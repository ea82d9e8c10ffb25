/*
 * Holds the watched geofences in order and the entered ones as a set; both getters return the live
 * collections, so a change through the returned set changes the config.
 */
package com.belravel.nba.mobile.geofence.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The geofences the app watches, and those the device is inside. */
public class GeofenceConfig {
    private final List<YCGeofence> all = new ArrayList<>();
    private final Set<YCGeofence> entered = new HashSet<>();

    public Iterable<YCGeofence> getAllGeofences() {
        return all;
    }

    public Set<YCGeofence> getEnteredGeofences() {
        return entered;
    }
}
