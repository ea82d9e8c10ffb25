/*
 * Logs resale analytics events through one shared instance and sends them nowhere.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import com.dranotix.tickets.util.Log

/**
 * The ticket seller's own analytics, which is not rebuilt here: it records nothing and reaches no
 * server; it logs what it is sent (tag TmxProxyAnalyticsApi).
 */
class TmxProxyAnalyticsApi private constructor() {

    fun trackPostingCancelled(listedCount: Int, postingId: String?) {
        Log.d(TAG, "posting cancelled: $postingId ($listedCount listed)")
    }

    companion object {
        private const val TAG = "TmxProxyAnalyticsApi"
        private val instance = TmxProxyAnalyticsApi()

        /**
         * The context is ignored, and every caller gets the same instance, made when the companion
         * loads.
         */
        @JvmStatic
        fun getInstance(context: Context): TmxProxyAnalyticsApi = instance
    }
}
