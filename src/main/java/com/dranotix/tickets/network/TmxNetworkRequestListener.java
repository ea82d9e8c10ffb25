/*
 * Receives a request's outcome: either the text answer, or a status code and error text.
 */
package com.dranotix.tickets.network;

/** Told the outcome of a TmxNetworkRequest. */
public interface TmxNetworkRequestListener {
    /** statusCode is the HTTP status, or -1 when no answer came. */
    void onError(int statusCode, String error);

    void onResponse(String response);
}
