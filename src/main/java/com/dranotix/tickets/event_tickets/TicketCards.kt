/*
 * Holds the display models for ticket cards and sorts tickets by section, then row, then seat
 * through the LabelOrder comparator.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.PromoterBranding
import com.dranotix.tickets.event_tickets.TmxSingleTicketPresenter.ThirdPartyOrderState

/** What the header of a ticket card shows. */
data class TicketImageData(
    val isHostBranding: Boolean,
    val eventName: String,
    val eventDescription: String?,
    val imageUrl: String?,
    val sponsorImageUrl: String?,
    val overlayState: ThirdPartyOrderState?,
    val isEventImage: Boolean,
    val isStreamingEvent: Boolean,
    val promoterBranding: PromoterBranding?
)

data class TMXCustomerData(val id: String?, val displayName: CustomerDisplayName) {
    data class CustomerDisplayName(val title: String?, val firstName: String?, val lastName: String?)
}

data class TMXSeatData(val restrictions: List<SeatRestriction>) {
    data class SeatRestriction(val label: String, val value: String)
}

/**
 * Seat order: section, then row, then seat. Labels that are whole numbers compare by value and
 * come before other labels, which compare ignoring case.
 */
fun sort(tickets: List<EventTicket>): List<EventTicket> = tickets.sortedWith(
    compareBy<EventTicket, String?>(LabelOrder) { it.mSectionLabel }
        .thenBy(LabelOrder) { it.mRowLabel }
        .thenBy(LabelOrder) { it.mSeatLabel }
)

/**
 * Examples: 9 comes before 10, numbers come before letters, and a comes before B, while 007 equals
 * 7. A null label compares as empty text, so it comes first among non-numbers.
 */
private object LabelOrder : Comparator<String?> {
    // sortedWith is stable, so tickets with equal labels keep their incoming order.
    override fun compare(a: String?, b: String?): Int {
        // toLongOrNull accepts a leading minus sign, so -1 sorts before 0; values beyond the Long
        // range count as text.
        val x = a?.toLongOrNull()
        val y = b?.toLongOrNull()
        return when {
            x != null && y != null -> x.compareTo(y)
            x != null -> -1
            y != null -> 1
            else -> (a ?: "").compareTo(b ?: "", ignoreCase = true)
        }
    }
}
