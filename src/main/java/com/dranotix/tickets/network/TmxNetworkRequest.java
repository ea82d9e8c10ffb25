/*
 * Builds Volley JSON requests for the ticket backends and returns the answer as UTF-8 text.
 * Callers pick a backend through the enable methods, and getHeaders then adds that backend's
 * client id from ConfigManager. The body string is sent as UTF-8 JSON. The decoded answer goes to
 * the response listener, and failures go to the error listener given to Volley.
 */
package com.dranotix.tickets.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.util.LocaleHelper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A JSON request to one of the ticket backends, answered as text. The backend it is enabled for
 * gets the team's client id with it; subclasses add their token headers to the (modifiable) map of
 * getHeaders().
 */
public class TmxNetworkRequest extends com.android.volley.Request<String> {
    /**
     * The application context is kept, so a queued request does not hold the caller's screen.
     */
    private final Context mContext;
    private final String mBody;
    private final TmxNetworkResponseListener mListener;
    /**
     * These flags are checked in getHeaders. More than one may be set, and the order there decides
     * which one counts.
     */
    private boolean mHostRequest;
    private boolean mArchticsRequest;
    private boolean mMfxRequest;

    public TmxNetworkRequest(Context context, int method, String url, String body,
                             TmxNetworkResponseListener listener, TmxNetworkResponseErrorListener errorListener) {
        super(method, url, errorListener);
        mContext = context == null ? null : context.getApplicationContext();
        mBody = body;
        mListener = listener;
    }

    public void enableHostRequest(boolean enable) {
        mHostRequest = enable;
    }

    public void enableArchticsRequest(boolean enable) {
        mArchticsRequest = enable;
    }

    public void enableMfxRequest(boolean enable) {
        mMfxRequest = enable;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map is built on every call, and subclasses can add to it.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Accept-Language", LocaleHelper.getAcceptLanguageHeader());
        // Host wins over Archtics, and Archtics over Microflex, so a request with host and
        // Archtics both enabled sends the host client id.
        TMLoginApi.BackendName backend = mHostRequest ? TMLoginApi.BackendName.HOST
                : mArchticsRequest ? TMLoginApi.BackendName.ARCHTICS
                : mMfxRequest ? TMLoginApi.BackendName.MICROFLEX : null;
        // With no backend flag or no context, no Client-Id header is sent.
        if (backend != null && mContext != null) {
            // A backend with no configured id sends an empty Client-Id.
            headers.put("Client-Id", ConfigManager.getInstance(mContext).getClientId(backend));
        }
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null or empty body gives null, so no body is written.
        return mBody == null || mBody.isEmpty() ? null : mBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The answer is decoded as UTF-8, whatever charset it declares.
        String text = new String(response.data, StandardCharsets.UTF_8);
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
