package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.external.TMAuthToken

/** Where the tickets SDK gets the token of a sign-in from. */
interface TokenGetter {
    /** The current access token, or "" when the fan is not signed in to that source. */
    fun getToken(source: AuthSource): String

    /** May block while the token is asked for. */
    @Throws(InterruptedException::class)
    fun getTMAuthToken(source: AuthSource): TMAuthToken
}
