/*
 * A Volley request that hands the response body to the listener as an unparsed byte array, with
 * cache headers parsed from the response.
 */
package com.dranotix.tickets.network

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

/**
 * A request whose response is delivered as raw bytes (e.g. a PDF ticket).
 */
class TmxInputStreamNetworkRequest(
    method: Int,
    url: String,
    errorListener: Response.ErrorListener,
    private val listener: Response.Listener<ByteArray>,
    private val headers: Map<String, String>?
) : Request<ByteArray>(method, url, errorListener) {

    /**
     * Null headers fall back to Volley's default set.
     */
    override fun getHeaders(): Map<String, String> = headers ?: super.getHeaders()

    /**
     * The bytes are passed on as they arrived, with no charset decoding.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> =
        Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response))

    override fun deliverResponse(response: ByteArray) {
        listener.onResponse(response)
    }
}
