/*
 * Feeds the ticket access view from a TmxTicketAccessModel and routes view events back into it.
 * Positions coming from the view index the model's available (filtered) tickets, and onBackPressed
 * converts them back to indexes in the full sorted list. start draws the title, page navigation
 * and ticket pages, then sends analytics and may show a one-time alert. Every view call uses the
 * safe-call operator, so a detached view makes each method do nothing.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DateUtil

class TmxTicketAccessPresenter(
    private val model: TmxTicketAccessModel
) : BasePresenter<TmxTicketAccessContract.View>(), TmxTicketAccessContract.Presenter {

    override fun start(context: Context) {
        val formattedDate = DateUtil.getFormattedDate(context, model.eventDate)
        view?.displayEventTitle(model.eventName, formattedDate!!, model.eventVenue)
        view?.displayPageNavigation(model.availableTickets.size > 1)

        val tabTitles = model.tabTitles
        val hasAddedValue = model.availableTickets.any { !it.addedValues.isNullOrEmpty() }
        // Tabs are used only when at least one available ticket has added values and there are two
        // or more tab titles; with a single title the plain ticket list is shown even if added
        // values exist.
        if (hasAddedValue && (tabTitles.size > 1)) {
            view?.displayTicketsWithAddedValue(tabTitles, model.availableTickets, model.ticketPosition)
        } else {
            view?.displayTickets(model.availableTickets, model.ticketPosition)
        }

        view?.sendAnalytics(model.availableTickets.firstOrNull())
        checkIfAlertMessageRequested(context)
    }

    override fun updateTicketPosition(currentItemPosition: Int) {
        model.updateTicketPosition(currentItemPosition)
    }

    override fun onBackPressed(currentPosition: Int) {
        // Maps a page index in availableTickets back to model.tickets; an index outside the
        // available list gives null from getOrNull, so indexOf returns -1.
        val allTicketsPosition = model.tickets.indexOf(model.availableTickets.getOrNull(currentPosition))
        view?.handleBackPressed(allTicketsPosition)
    }

    override fun swapTickets(eventTickets: MutableList<EventTicket>) {
        // The model rebuilds both the sorted and the filtered lists, but the stored ticketPosition
        // is left as it was, so it can point at a different ticket afterwards.
        model.swapTickets(eventTickets)
        view?.refreshTickets(model.availableTickets)
    }

    override fun onBackgroundChanged(imageUrl: String?, vipColor: Int) {
        // -1 means no VIP color; a VIP color wins over the image, and when neither is set nothing
        // is displayed.
        if (vipColor != -1) {
            view?.displayVipColor(vipColor)
        } else if (!imageUrl.isNullOrEmpty()) {
            view?.displayBackgroundImage(imageUrl)
        }
    }

    override fun checkIfAlertMessageRequested(context: Context) {
        val alertMessages = model.alertMessages
        val walkThroughShown = CommonUtils.getPreferenceValue(context, WALK_THROUGH_SHOWN, false)
        if (alertMessages != null && !walkThroughShown) {
            // The flag is saved before displaying, so the alert is shown at most once for this
            // preference store, even if later alert messages differ.
            CommonUtils.savePreference(context, WALK_THROUGH_SHOWN, true)
            view?.displayAlertMessage(alertMessages)
        }
    }

    override fun onHelpPressed() {
        view?.openHelp(model.availableTickets.firstOrNull())
    }

    override fun onPageChanged() {
        view?.updateEventTitle(model.eventName)
    }

    override fun checkSecureTicketAndVoucher() {
        // ticketPosition can be -1 when the selected ticket was filtered out; getOrNull then gives
        // null, isSafetix returns false and the voucher tab is hidden.
        val ticket = model.availableTickets.getOrNull(model.ticketPosition)
        view?.displayVoucherTab(model.isSafetix(ticket) && ticket?.addedValues.isNullOrEmpty().not())

    }

    override fun setTicketsBrandingColor(context: Context) {
        if (ConfigManager.getInstance(context).isClippers) {
            view?.setTicketsBrandingColor()
        }
    }

    companion object {
        private const val WALK_THROUGH_SHOWN = "alert_message_barcode_shown_before"
    }
}
