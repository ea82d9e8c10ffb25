/*
 * Formats an event's date and venue into one display string, using the context's resources and the
 * event info given at construction.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.DateUtil

class TmxFakeTicketHelper(private val context: Context, private val eventInfo: TmxEventListModel.EventInfo) {
    /**
     * The result is never null: date and venue together use the resource template, otherwise the
     * date alone, otherwise the venue, otherwise an empty string.
     */
    fun prepareEventDateTimeDescription(): String {
        val formattedDate = DateUtil.getFormattedDate(context, eventInfo.mEventDate)
        return if (!formattedDate.isNullOrEmpty() && !eventInfo.mEventVenue.isNullOrEmpty()) {
            context.getString(R.string.tickets_event_date_venue, formattedDate, eventInfo.mEventVenue)
        } else if (!formattedDate.isNullOrEmpty()) {
            formattedDate
        } else {
            eventInfo.mEventVenue ?: ""
        }
    }
}
