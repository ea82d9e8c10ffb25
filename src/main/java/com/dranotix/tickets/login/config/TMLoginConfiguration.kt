package com.dranotix.tickets.login.config

/**
 * What the login screens need for one backend (host or Archtics).
 */
data class TMLoginConfiguration(
    val consumerKey: String,
    val consumerSecret: String,
    val redirectUrl: String,
    val sdkUIConfigFileURL: String,
    val launchActionType: String = "",
    val launchActionUrl: String = "",
    val microFeConfigApiKey: String = "",
    val venueId: String? = null,
    val attractionIds: String? = null,
    val entityType: String = ""
)
