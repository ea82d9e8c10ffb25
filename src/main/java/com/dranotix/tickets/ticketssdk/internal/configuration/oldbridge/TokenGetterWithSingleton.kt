/*
 * Reads tokens from the auth SDK's current instance and maps login backends to auth sources.
 * toClientType also sets up the auth SDK, so a token lookup after it finds an instance.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.tickets.login.TMLoginApi

/** Reads tokens from the auth SDK's singleton; before it is set up no one is signed in. */
class TokenGetterWithSingleton : TokenGetter {
    override fun getToken(source: AuthSource): String = getTMAuthToken(source).accessToken

    /**
     * With no current instance, this returns an empty token with 0, so getToken gives "".
     */
    override fun getTMAuthToken(source: AuthSource): TMAuthToken =
        TMAuthentication.current?.getToken(source) ?: TMAuthToken("", 0L)
}

/**
 * The auth SDK client a backend signs in with. The auth SDK is set up here on first use, so the
 * token getter can read it.
 */
fun TMLoginApi.BackendName.toClientType(context: Context): AuthSource {
    // Called only for its side effect; the return value is not used.
    TMAuthentication.getInstance(context)
    return when (this) {
        TMLoginApi.BackendName.HOST -> AuthSource.HOST
        TMLoginApi.BackendName.ARCHTICS -> AuthSource.ARCHTICS
        TMLoginApi.BackendName.MICROFLEX -> AuthSource.MFX
    }
}
