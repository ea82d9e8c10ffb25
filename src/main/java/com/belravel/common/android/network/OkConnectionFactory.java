/*
 * Lazily creates one OkHttpClient on the first call and hands the same instance out afterwards;
 * synchronized keeps two threads from each creating one.
 */
package com.belravel.common.android.network;

import okhttp3.OkHttpClient;

/**
 * The app's one HTTP client, shared so that connections are reused.
 */
public final class OkConnectionFactory {
    private static OkHttpClient client;

    private OkConnectionFactory() {
    }

    public static synchronized OkHttpClient getCachedClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
