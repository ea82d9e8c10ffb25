/*
 * Talks to the poll server with blocking OkHttp calls. submit posts the user's choices as JSON,
 * selection fetches the stored pick, and both go through call, which turns the reply back into a
 * choice list. The base URL and user id are fixed when the client is built. Each call blocks, so
 * it must run off Android's main thread.
 */
package com.belravel.nba.mobile.survey

import android.content.Context
import com.afl.afl_port.android.R
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.network.OkConnectionFactory
import com.belravel.nba.mobile.survey.model.feedback.SubmitChoice
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * The poll server (poll_server_url): polls/ID/selection?user=USER keeps each user's pick of a poll. POST sends
 * {"choices":[{"choiceId","rangeInput"}]} and answers with the pick stored; GET answers with it, 404 for none.
 */
class PollClient(context: Context) {
    private val baseUrl = context.getString(R.string.poll_server_url)
    private val userId = AnalyticsManager.getUserId(context)

    /**
     * Wraps the list so that Gson writes and reads it under a choices key.
     */
    private class Selection(val choices: List<SubmitChoice>?)

    /**
     * The base URL is joined without a slash, so the poll_server_url resource must end with one.
     */
    private fun url(pollId: String) = "${baseUrl}polls/$pollId/selection?user=$userId"

    /** Sends the pick; the pick the server stored. */
    @Throws(IOException::class)
    fun submit(pollId: String, choices: List<SubmitChoice>): List<SubmitChoice>? {
        val body = Gson().toJson(Selection(choices)).toRequestBody("application/json".toMediaType())
        return call(Request.Builder().url(url(pollId)).post(body).build())
    }

    /** The user's stored pick, null for none. */
    @Throws(IOException::class)
    fun selection(pollId: String): List<SubmitChoice>? = call(Request.Builder().url(url(pollId)).build())

    private fun call(request: Request): List<SubmitChoice>? {
        OkConnectionFactory.getCachedClient().newCall(request).execute().use { response ->
            if (response.code == 404) return null
            // Any other failed status throws, so callers get an IOException for both network and
            // server errors.
            if (!response.isSuccessful) throw IOException("poll server: HTTP ${response.code}")
            return Gson().fromJson(response.body!!.string(), Selection::class.java).choices
        }
    }
}
