/*
 * Turns a Volley error into a status code and text for a TmxNetworkRequestListener.
 */
package com.dranotix.tickets.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

/** Passes a failed request's status and message (the answer's body, if any) to a TmxNetworkRequestListener. */
public class TmxNetworkResponseErrorListener implements Response.ErrorListener {
    private final TmxNetworkRequestListener mListener;

    public TmxNetworkResponseErrorListener(TmxNetworkRequestListener listener) {
        mListener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // When no response came at all, such as a timeout or no connection, the listener gets -1
        // and the error's string form.
        if (response == null) {
            mListener.onError(-1, String.valueOf(error));
        } else {
            // A response without data gives an empty body; otherwise the body is decoded as UTF-8.
            String body = response.data == null ? "" : new String(response.data, StandardCharsets.UTF_8);
            mListener.onError(response.statusCode, body);
        }
    }
}
