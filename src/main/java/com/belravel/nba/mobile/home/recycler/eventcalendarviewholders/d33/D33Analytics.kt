/*
 * Records event-detail analytics. Both calls register under the event-detail major name with the
 * event id, and differ only in the action string.
 */
package com.belravel.nba.mobile.home.recycler.eventcalendarviewholders.d33

import android.content.Context
import com.belravel.common.android.analytics.AnalyticsManager
import com.afl.afl_port.android.R

/** Analytics of the event pages. */
object D33Analytics {
    object EventDetailPage {
        fun buttonClicked(context: Context, title: String?, eventId: String?) {
            // A null title still registers, as the bare "BUTTON_" action.
            AnalyticsManager.registerEvent(context.getString(R.string.analytics_res_major_event_detail), eventId, "BUTTON_" + (title ?: ""))
        }

        fun shareEventDetailClicked(context: Context, eventId: String?) {
            AnalyticsManager.registerEvent(context.getString(R.string.analytics_res_major_event_detail), eventId, "SHARE")
        }
    }
}
