/*
 * Identifies a geofence by its name alone: equals and hashCode both use only name, so two
 * instances with the same name, or with null names, are equal and share a hash.
 */
package com.belravel.nba.mobile.geofence.model;

import java.util.Objects;

/** A named area around a venue; the same name is the same geofence. */
public class YCGeofence {
    public final String name;

    public YCGeofence(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof YCGeofence && Objects.equals(name, ((YCGeofence) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
