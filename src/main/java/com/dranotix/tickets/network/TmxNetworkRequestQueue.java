/*
 * Lazily builds one Volley queue for the process and adds TmxNetworkRequests to it. The queue has
 * no cache and sends over HttpURLConnection through HurlStack. Creating it also sets up
 * ConfigManager first.
 */
package com.dranotix.tickets.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.dranotix.tickets.login.ConfigManager;

/**
 * The SDK's one request queue. Answers are delivered on the main thread. Backend answers are never
 * cached: tickets and postings change.
 */
public final class TmxNetworkRequestQueue {
    private static TmxNetworkRequestQueue sInstance;
    private final RequestQueue mRequestQueue;

    private TmxNetworkRequestQueue(Context context) {
        // The backends' base URL must be known before the first request is built.
        ConfigManager.getInstance(context);
        mRequestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        // Without start(), added requests would never be sent.
        mRequestQueue.start();
    }

    /**
     * The method is synchronized, so two first calls on different threads still build one queue,
     * and only the application context is kept.
     */
    public static synchronized TmxNetworkRequestQueue getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TmxNetworkRequestQueue(context.getApplicationContext());
        }
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public void addNewRequest(TmxNetworkRequest request) {
        mRequestQueue.add(request);
    }
}
