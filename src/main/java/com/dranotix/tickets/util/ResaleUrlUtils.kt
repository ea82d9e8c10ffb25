/*
 * Builds the cancel-posting URL from the configured base URL, the ticket's backend path and its
 * posting id.
 */
package com.dranotix.tickets.util

import android.net.Uri
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

/** Addresses of the resale endpoints, on the backend that sold the ticket. */
object ResaleUrlUtils {
    /** The resale listing the ticket is on; a ticket of no known source counts as a host ticket. */
    @JvmStatic
    fun getCancelPostingsUrl(ticket: TmxEventTicketsResponseBody.EventTicket): String {
        val backend = when (ticket.source) {
            EventSource.ARCHTICS -> "archtics"
            EventSource.MICROFLEX -> "mfx"
            else -> "host"
        }
        // This uses getInstance() with no context, so apiBaseUrl must already be loaded, and the
        // base must end in a slash. For example, an Archtics ticket with posting 42 gives the base
        // plus "archtics/postings/42". A null posting id ends the URL at "postings/".
        return ConfigManager.getInstance().apiBaseUrl + backend + "/postings/" + Uri.encode(ticket.mPostingId.orEmpty())
    }
}
