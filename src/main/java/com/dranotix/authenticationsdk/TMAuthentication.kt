/*
 * Keeps one process-wide holder of access tokens, one per source. getInstance builds it once from
 * the application context. getToken answers from the auth store while the saved expiry lies ahead;
 * otherwise it calls signIn and writes the new token and expiry back. Store keys combine the
 * tickets_api_key value with the AuthSource, and signIn makes its HTTP call synchronously on the
 * caller's thread.
 */
package com.dranotix.authenticationsdk

import android.content.Context
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository.AuthType
import com.dranotix.tickets.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * The auth SDK's token holder. It hands out the access token of each sign-in, kept in the auth store
 * under the tickets_api_key setting and the source. A token it does not hold, or one that has run
 * out, is asked for again from the sign-in service (`GET <tickets_api_url>auth/token?source=&api_key=`,
 * answered with `{"access_token": "...", "expires_in": seconds}`, or 404 when the fan is not signed in
 * there); when it has none the token is empty.
 */
class TMAuthentication private constructor(context: Context) {
    private val repository: AuthRepository = AuthRepository.AuthRepositoryImpl(
        context, AuthRepository.ENCRYPTED_SHARED_PREFS_FILE, AuthRepository.SHARED_PREFS_FILE
    )
    private val apiKey = context.getString(R.string.tickets_api_key)
    /**
     * The path is joined by plain string concatenation, so the tickets_api_url resource must end
     * with a slash. toHttpUrl throws IllegalArgumentException on a malformed value, which makes
     * construction fail.
     */
    private val tokenUrl = (context.getString(R.string.tickets_api_url) + "auth/token").toHttpUrl()
    private val client = OkHttpClient()

    /**
     * Synchronized, so concurrent callers wait for one sign-in and then read the token it saved
     * instead of each calling the service.
     */
    @Synchronized
    fun getToken(source: AuthSource): TMAuthToken {
        val stored = repository.getAuthData(apiKey, source, AuthType.ACCESS_TOKEN)
        // A missing expiry reads as 0, so a token without a saved expiry always counts as run out.
        val expiration = repository.getTokenExpirationMillis(apiKey, source) ?: 0L
        if (!stored.isNullOrEmpty() && expiration > System.currentTimeMillis()) {
            return TMAuthToken(stored, expiration)
        }
        // A failed sign-in is not saved, so the next call asks the service again.
        val token = signIn(source) ?: return TMAuthToken("", 0L)
        repository.saveAuthData(apiKey, source, AuthType.ACCESS_TOKEN, token.accessToken)
        repository.saveAuthData(apiKey, source, AuthType.ACCESS_TOKEN_EXPIRATION, token.expirationMillis)
        return token
    }

    /** Signs the fan out of every source: the stored tokens are forgotten. */
    fun logout() = repository.clearAll()

    private fun signIn(source: AuthSource): TMAuthToken? {
        val url = tokenUrl.newBuilder().addQueryParameter("source", source.name)
            .addQueryParameter("api_key", apiKey).build()
        return try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return null
                val body: JsonObject = JsonParser.parseString(response.body!!.string()).asJsonObject
                // expires_in is in seconds: 3600 becomes the current time plus 3,600,000
                // milliseconds.
                TMAuthToken(
                    body.get("access_token").asString,
                    System.currentTimeMillis() + body.get("expires_in").asLong * 1000
                )
            }
        } catch (e: IOException) {
            // Network failures, like non-success answers, give null, and getToken turns that into
            // an empty token.
            null
        }
    }

    companion object {
        /**
         * Volatile because current reads it without taking the lock that getInstance holds.
         */
        @Volatile
        private var instance: TMAuthentication? = null

        /** The instance set up by [getInstance], or null before the first call. */
        internal val current: TMAuthentication?
            get() = instance

        /**
         * Only the first call's context is used, and later calls get the same instance whatever
         * they pass. Taking the application context keeps the singleton from holding an Activity.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TMAuthentication =
            instance ?: TMAuthentication(context.applicationContext).also { instance = it }
    }
}
