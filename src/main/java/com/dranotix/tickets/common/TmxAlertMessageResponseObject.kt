package com.dranotix.tickets.common

import com.google.gson.annotations.SerializedName

/** An alert the backend asks the SDK to show once on a screen. */
data class TmxAlertMessageResponseObject(
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null
)
