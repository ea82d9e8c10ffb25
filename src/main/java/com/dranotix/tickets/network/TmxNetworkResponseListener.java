/*
 * Adapts Volley's success callback to TmxNetworkRequestListener and passes the text answer through
 * unchanged; TmxNetworkRequest hands this listener its decoded body.
 */
package com.dranotix.tickets.network;

import com.android.volley.Response;

/** Passes a request's answer on to a TmxNetworkRequestListener. */
public class TmxNetworkResponseListener implements Response.Listener<String> {
    private final TmxNetworkRequestListener mListener;

    public TmxNetworkResponseListener(TmxNetworkRequestListener listener) {
        mListener = listener;
    }

    @Override
    public void onResponse(String response) {
        mListener.onResponse(response);
    }
}
