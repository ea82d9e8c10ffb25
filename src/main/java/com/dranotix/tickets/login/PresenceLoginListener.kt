/*
 * Callback for a backend token refresh: either one failure call, or success with the new access
 * token.
 */
package com.dranotix.tickets.login

/** Told how asking for a backend's token went. */
interface PresenceLoginListener {
    fun onRefreshTokenFailed(backendName: TMLoginApi.BackendName)
    fun onTokenRefreshed(backendName: TMLoginApi.BackendName, accessToken: String)
}
