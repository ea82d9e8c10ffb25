package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxTicketBarcodeModel.SegmentType
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate

/**
 * Tickets are sorted once, and the available list is derived from that sorted list. Positions
 * refer either to all tickets or to available tickets, and callers must convert between the two.
 */
class TmxTicketAccessModel(
    private val dataStorage: TmxObjectDataStorage<TmxAlertMessageResponseObject>,
    val tabTitles: Array<String>,
    tickets: List<EventTicket>,
    ticketPosition: Int,
    private val filterForSuperbowlOnly: Boolean
) {

    private val _tickets: MutableList<EventTicket> = sort(tickets).toMutableList()
    val tickets: List<EventTicket> = _tickets

    /**
     * This must be initialised before the init block, because the position conversion reads it.
     * Property initialisers run in declaration order.
     */
    private val _availableTickets: MutableList<EventTicket> =
        filterAvailableOrCompletedSuperbowl(this.tickets).toMutableList()
    val availableTickets: List<EventTicket> = _availableTickets

    var ticketPosition: Int = ticketPosition
        private set

    var vipColor: Int = 0
        private set

    init {
        // The constructor receives a position in the all-tickets list. From here on,
        // ticketPosition is an index into availableTickets.
        this.ticketPosition = convertAllToAvailableTicketsPosition(ticketPosition)
    }

    val eventName: String?
        get() = _availableTickets.firstOrNull()?.mEventName

    val eventDate: EventDate?
        get() = _availableTickets.firstOrNull()?.mEventDate

    val eventVenue: String?
        get() = _availableTickets.firstOrNull()?.mVenue

    val alertMessages: TmxAlertMessageResponseObject?
        get() = dataStorage.getLatestKnownDataFromLocalFile("alert_message_barcode_view.dat")

    /**
     * Both lists are rebuilt in place, so the public read-only views keep pointing at current
     * data. ticketPosition is left unchanged and may now be out of range.
     */
    fun swapTickets(tickets: List<EventTicket>) {
        _tickets.clear()
        _tickets.addAll(sort(tickets))
        _availableTickets.clear()
        _availableTickets.addAll(filterAvailableOrCompletedSuperbowl(_tickets))
    }

    /**
     * @param currentItem position in the available tickets list.
     */
    fun updateTicketPosition(currentItem: Int) {
        this.ticketPosition = currentItem
    }

    /**
     * A null ticket or delivery gives false. Only the two rotating segment types match, compared
     * ignoring case.
     */
    fun isSafetix(availableTicket: EventTicket?): Boolean {
        val delivery = availableTicket?.getDelivery()
        return delivery?.segmentType?.equals(SegmentType.ROTATING_SYMBOLOGY.name, true) ?: false
                || delivery?.segmentType?.equals(
            SegmentType.NFC_ROTATING_SYMBOLOGY.name,
            true
        ) ?: false
    }

    /**
     * @param allTicketsPosition position in the all tickets list
     * @return the matching position in the available tickets list
     */
    private fun convertAllToAvailableTicketsPosition(allTicketsPosition: Int): Int {
        // A ticket that was filtered out gives -1.
        if (allTicketsPosition >= _tickets.size) {
            // Position out of range: use the last available ticket.
            return _availableTickets.size - 1
        } else {
            return _availableTickets.indexOf(_tickets.getOrNull(allTicketsPosition))
        }
    }

    private fun filterAvailableOrCompletedSuperbowl(tickets: List<EventTicket>): List<EventTicket> {
        val availableTicket = mutableListOf<EventTicket>()
        tickets.forEach { ticket ->
            if (!filterForSuperbowlOnly && isAvailable(ticket) || isCompletedSuperbowlTicket(ticket)) {
                availableTicket.add(ticket)
            }
        }
        return availableTicket
    }

    private fun isCompletedSuperbowlTicket(ticket: EventTicket) = ticket.isSuperbowl()
            && ticket.mOrderStatus.equals("COMPLETED", true)

    /**
     * A ticket is available when it is not transferred, posted or sold.
     * Tickets with an empty barcode or a delayed delivery are not available
     * when their delivery service type is empty, unless they have no barcode
     * but a delivery segment type.
     * @param ticket
     * @return true if this is an available ticket and false for others
     */
    private fun isAvailable(ticket: EventTicket): Boolean {

        // Status checks ignore case. Any transfer, posting or sale excludes the ticket before
        // barcode checks run.
        if (ticket.mTransferStatus.equals("TRANSFER PENDING", true)
            || ticket.mTransferStatus.equals("TRANSFER COMPLETE", true)
            || ticket.mPostingStatus.equals("POSTED", true)
            || ticket.mPostingStatus.equals("PENDING POSTED", true)
            || ticket.mPostingStatus.equals("SOLD", true)
        ) {
            // Ticket for this category not available
            return false
        }

        // This applies to a non-null empty barcode, or a delayed delivery that is still in the
        // future. A null barcode alone does not enter this block.
        if (ticket.getBarcode()?.isEmpty() == true
            || ticket.getDurationToDeliveryDate() > 0 && isDelayed(ticket)
        ) {
            if (ticket.getBarcode() == null && ticket.mDelivery?.segmentType != null) {
                return true
            }
            // Only an empty service type rejects the ticket. A null service type counts as
            // available.
            if (ticket.mDeliveryServiceType?.isEmpty() == true) {
                return false
            }
        }
        return true
    }

    private fun isDelayed(ticket: EventTicket): Boolean {
        return ticket.mDelivery?.mThirdPartyStatus == "DELAYED"
    }
}
