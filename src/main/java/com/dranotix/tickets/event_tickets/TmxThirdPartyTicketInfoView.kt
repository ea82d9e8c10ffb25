/*
 * Shows third-party ticket information as one fragment inside a container, under a toolbar with an
 * up button. The binding is inflated lazily and set as content in onCreate before the presenter's
 * refreshView runs. That order means anything calling loadThirdPartyTicketInfoView during refresh
 * finds the container already in the layout. Each load replaces the container's fragment with a
 * TmxNotificationInfoView built from the given arguments.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.appbar.MaterialToolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.databinding.TicketsActivityThirdpartyTicketInfoBinding

class TmxThirdPartyTicketInfoView : TmxBaseActivity() {

    private val binding by lazy { TicketsActivityThirdpartyTicketInfoBinding.inflate(layoutInflater) }

    /**
     * Built on first use, which is the refreshView call in onCreate, and receives this activity.
     */
    private val presenter by lazy { TmxThirdPartyTicketInfoPresenter(this) }

    private val toolbarView: MaterialToolbar by lazy { binding.ticketsTbThirdPartyTicketInfo }

    /**
     * Returns the binding's toolbar; asking for it first inflates the layout if that has not
     * happened yet.
     */
    override fun getToolbar(): MaterialToolbar = toolbarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        presenter.refreshView()
    }

    /**
     * Finish() activity when user presses back button in the app bar.
     *
     * @param item - Selected menu item.
     * @return true - Indicates if the menu option item was handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    fun loadThirdPartyTicketInfoView(arguments: Bundle?, fragmentTag: String?) {
        val thirdPartyInfoFragment = TmxNotificationInfoView.newInstance(arguments)

        // replace removes any fragment already in the container, so repeated calls show only the
        // latest info; commit schedules the transaction rather than running it at once.
        supportFragmentManager.beginTransaction().replace(
            R.id.tickets_fl_third_party_ticket_info,
            thirdPartyInfoFragment, fragmentTag
        ).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
    }
}
