package com.dranotix.authenticationsdk.internal.external

/** An access token of one sign-in and when it runs out (epoch milliseconds; 0 when unknown). */
data class TMAuthToken(val accessToken: String, val expirationMillis: Long)
