/*
 * newInstance stores the given bundle as the fragment's arguments. onCreateView inflates the
 * layout and reads ARG_TITLE and ARG_MESSAGE from that bundle, each falling back on its own string
 * resource.
 */
package com.dranotix.tickets.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R

/** An information page: a title and a message from its arguments, or the third-party ticket texts. */
class TmxNotificationInfoView : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.tickets_fragment_notification_info, container, false)
        // Each text falls back on its own: a bundle with only ARG_TITLE shows that title with the
        // default message, and a null bundle shows both defaults.
        view.findViewById<TextView>(R.id.tickets_tv_notification_title).text =
            arguments?.getString(ARG_TITLE) ?: getString(R.string.tickets_third_party_info_title)
        view.findViewById<TextView>(R.id.tickets_tv_notification_message).text =
            arguments?.getString(ARG_MESSAGE) ?: getString(R.string.tickets_third_party_info_message)
        return view
    }

    companion object {
        const val ARG_TITLE = "notification_info_title"
        const val ARG_MESSAGE = "notification_info_message"

        /**
         * Passing the values as arguments rather than constructor parameters lets the framework
         * recreate the fragment with them.
         */
        @JvmStatic
        fun newInstance(arguments: Bundle?): TmxNotificationInfoView =
            TmxNotificationInfoView().apply { this.arguments = arguments }
    }
}
