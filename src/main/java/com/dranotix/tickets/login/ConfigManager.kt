package com.dranotix.tickets.login

import android.content.Context

/**
 * The team configuration the SDK runs with: display name and one client id per backend.
 */
class ConfigManager private constructor() {
    private val clientIds = mutableMapOf<TMLoginApi.BackendName, String>()

    var teamDisplayName: String = ""

    /** Clippers branding tints the ticket screens. */
    val isClippers: Boolean
        get() = teamDisplayName.contains("Clippers", ignoreCase = true)

    fun getClientId(backend: TMLoginApi.BackendName): String = clientIds[backend].orEmpty()

    fun setClientId(backend: TMLoginApi.BackendName, clientId: String) {
        clientIds[backend] = clientId
    }

    companion object {
        private val instance = ConfigManager()

        @JvmStatic
        fun getInstance(context: Context): ConfigManager = instance
    }
}
