/*
 * Routes action events to one replaceable handler. The default handler writes the action name and
 * bundle to the debug log.
 */
package com.dranotix.tickets.eventanalytic

import android.os.Bundle
import com.dranotix.tickets.util.Log

/** Hands the fan's actions to the host app's analytics handler; until the app sets one they are only logged. */
object UserAnalyticsDelegate {
    fun interface AnalyticsHandler {
        fun sendAnalyticsEvent(data: AnalyticsData)
    }

    class AnalyticsData(val actionName: String, val data: Bundle)

    @JvmStatic
    var handler: AnalyticsHandler = AnalyticsHandler { event ->
        Log.d("UserAnalyticsDelegate", event.actionName + " " + event.data)
    }
}
