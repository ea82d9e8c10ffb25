/*
 * Runs one blocking HTTP request with OkHttp and packs the outcome into a Connection. Query
 * parameters go onto the URL, the default headers and then the caller's headers go onto the
 * request, and a POST gets a form-encoded body. The request goes out through a client derived from
 * the shared one in OkConnectionFactory. A success leaves the body stream open in the Connection,
 * while a thrown IOException or a bad URL yields code 0 with the error kept.
 */
package com.belravel.common.android.network;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds the app's server connections.
 */
public final class ConnectionFactory {
    /** Headers sent with every request. */
    public static final Map<String, String> DEFAULT_HEADERS = new HashMap<>();

    public enum RequestMethod {
        GET, POST
    }

    private ConnectionFactory() {
    }

    /**
     * Sends the request and waits for the answer; on success the connection holds the open body stream.
     */
    public static Connection getConnection(String url, RequestMethod method, Map<String, String> headers,
                                           Map<String, String> params, String body, boolean sendDefaultHeaders,
                                           boolean followRedirects, boolean useCache) {
        Connection connection = new Connection();
        try {
            // HttpUrl.get throws IllegalArgumentException on a malformed URL, and the catch below
            // turns that into code 0.
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    httpUrl.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            Request.Builder request = new Request.Builder().url(httpUrl.build());
            if (sendDefaultHeaders) {
                for (Map.Entry<String, String> header : DEFAULT_HEADERS.entrySet()) {
                    request.header(header.getKey(), header.getValue());
                }
            }
            // header() replaces an earlier value of the same name, so the caller's headers
            // override the defaults.
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    request.header(header.getKey(), header.getValue());
                }
            }
            if (method == RequestMethod.POST) {
                request.post(RequestBody.create(body == null ? "" : body, MediaType.get("application/x-www-form-urlencoded")));
            }
            if (!useCache) {
                request.header("Cache-Control", "no-cache");
            }
            // newBuilder keeps the shared client's connection pool; only redirect handling is set
            // per call.
            OkHttpClient client = OkConnectionFactory.getCachedClient().newBuilder()
                    .followRedirects(followRedirects).build();
            // execute blocks until the response arrives, so callers must stay off the main thread.
            Response response = client.newCall(request.build()).execute();
            connection.code = response.code();
            if (response.isSuccessful()) {
                // The stream is left open for the caller, who must close it to release the
                // connection.
                connection.stream = response.body().byteStream();
            } else {
                response.close();
            }
        } catch (IOException | IllegalArgumentException e) {
            connection.code = 0;
            connection.error = e;
        }
        return connection;
    }
}
