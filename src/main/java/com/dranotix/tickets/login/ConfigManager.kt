/*
 * Keeps one shared configuration object for the SDK. getInstance(context) returns it and, while
 * apiBaseUrl is empty, fills that from the tickets_api_url string resource. getInstance() returns
 * it unchanged, so code reading apiBaseUrl there depends on an earlier call with a context. Client
 * ids are kept per backend in a map.
 */
package com.dranotix.tickets.login

import android.content.Context
import com.dranotix.tickets.R

/**
 * The team configuration the SDK runs with: display name, market, one client id per backend and
 * the backends' base URL.
 */
class ConfigManager private constructor() {
    private val clientIds = mutableMapOf<TMLoginApi.BackendName, String>()

    var teamDisplayName: String = ""

    /** Country code of the team's market, e.g. "AU", "US", "CA". */
    var market: String = ""

    /** Host tickets come in one call through the ICCP endpoint rather than order by order. */
    var useICCPFetchTickets: Boolean = false

    /** Base URL of the ticket, resale and sign-in backends (the tickets_api_url setting). */
    var apiBaseUrl: String = ""

    /** Clippers branding tints the ticket screens. */
    val isClippers: Boolean
        get() = teamDisplayName.contains("Clippers", ignoreCase = true)

    fun isUS(): Boolean = market.equals("US", ignoreCase = true)

    fun isCanada(): Boolean = market.equals("CA", ignoreCase = true)

    fun shouldUseICCPFetchTickets(): Boolean = useICCPFetchTickets

    /**
     * A backend with no id set gives "".
     */
    fun getClientId(backend: TMLoginApi.BackendName): String = clientIds[backend].orEmpty()

    /**
     * Setting a backend again overwrites its earlier id.
     */
    fun setClientId(backend: TMLoginApi.BackendName, clientId: String) {
        clientIds[backend] = clientId
    }

    companion object {
        private val instance = ConfigManager()

        /** The first call reads the backends' base URL from the settings. */
        @JvmStatic
        fun getInstance(context: Context): ConfigManager = instance.apply {
            // Only an empty URL is replaced, so a URL set from code is kept. Clearing it to ""
            // makes the next call load the resource again.
            if (apiBaseUrl.isEmpty()) apiBaseUrl = context.getString(R.string.tickets_api_url)
        }

        /** For code without a context, once the SDK has been set up through getInstance(context). */
        @JvmStatic
        fun getInstance(): ConfigManager = instance
    }
}
