/*
 * Declares the two sides of the ticket barcode screen. The presenter decides what to show and
 * calls the view, and it receives page changes, back presses and help taps with the current page
 * position. start(context) is the entry point.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/** The ticket access (barcode pager) screen and its presenter. */
interface TmxTicketAccessContract {
    interface View {
        fun displayEventTitle(eventName: String?, eventDate: String, eventVenue: String?)
        fun displayPageNavigation(show: Boolean)
        /**
         * Like displayTickets, with one tab title per tab as well.
         */
        fun displayTicketsWithAddedValue(tabTitles: Array<String>, tickets: List<EventTicket>, position: Int)
        fun displayTickets(tickets: List<EventTicket>, position: Int)
        fun sendAnalytics(ticket: EventTicket?)
        fun handleBackPressed(allTicketsPosition: Int)
        fun refreshTickets(tickets: List<EventTicket>)
        fun displayVipColor(color: Int)
        fun displayBackgroundImage(imageUrl: String)
        fun displayAlertMessage(alert: TmxAlertMessageResponseObject)
        fun openHelp(ticket: EventTicket?)
        fun updateEventTitle(eventName: String?)
        fun displayVoucherTab(show: Boolean)
        fun setTicketsBrandingColor()
    }

    interface Presenter {
        fun start(context: Context)
        fun updateTicketPosition(currentItemPosition: Int)
        fun onBackPressed(currentPosition: Int)
        fun swapTickets(eventTickets: MutableList<EventTicket>)
        /**
         * imageUrl may be null here, but displayBackgroundImage takes a non-null URL, so the
         * presenter must handle null before passing it on.
         */
        fun onBackgroundChanged(imageUrl: String?, vipColor: Int)
        fun checkIfAlertMessageRequested(context: Context)
        fun onHelpPressed()
        fun onPageChanged()
        fun checkSecureTicketAndVoucher()
        fun setTicketsBrandingColor(context: Context)
    }
}
