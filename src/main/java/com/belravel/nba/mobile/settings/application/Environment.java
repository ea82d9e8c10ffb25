/*
 * An immutable server description. UrlSettingsManager keys it by id, and its baseUrl is joined
 * directly to request paths with no separator added.
 */
package com.belravel.nba.mobile.settings.application;

/** A server environment the app can read from. */
public class Environment {
    public final String id;
    public final String description;
    public final String baseUrl;

    public Environment(String id, String description, String baseUrl) {
        this.id = id;
        this.description = description;
        this.baseUrl = baseUrl;
    }
}
