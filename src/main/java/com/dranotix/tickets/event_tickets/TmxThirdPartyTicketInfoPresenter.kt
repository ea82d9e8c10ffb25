/*
 * Turns the screen's intent extras into arguments for a notification info fragment and asks the
 * view to load it under a fixed tag. The title and the message are each optional, so the fragment
 * may get an empty bundle.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxNotificationInfoView

/**
 * Shows who delivers a third-party ticket: the partner's name ([EXTRA_PARTNER_NAME]) and, if given,
 * its own message ([EXTRA_MESSAGE]) from the screen's intent.
 */
class TmxThirdPartyTicketInfoPresenter(private val view: TmxThirdPartyTicketInfoView) {

    fun refreshView() {
        // Extras are null when the intent carries none, and both lookups below then skip.
        val extras = view.intent.extras
        val arguments = Bundle()
        extras?.getString(EXTRA_PARTNER_NAME)?.let { partner ->
            arguments.putString(
                TmxNotificationInfoView.ARG_TITLE, view.getString(R.string.tickets_third_party_info_partner, partner)
            )
        }
        extras?.getString(EXTRA_MESSAGE)?.let { arguments.putString(TmxNotificationInfoView.ARG_MESSAGE, it) }
        // The fragment is always loaded, even with no title and no message.
        view.loadThirdPartyTicketInfoView(arguments, FRAGMENT_TAG)
    }

    companion object {
        const val EXTRA_PARTNER_NAME = "third_party_partner_name"
        const val EXTRA_MESSAGE = "third_party_message"
        const val FRAGMENT_TAG = "TmxNotificationInfoView"
    }
}
