/*
 * Opens TmxThirdPartyTicketInfoView with a partner name extra. It checks that the activity hosts a
 * TmxNotificationInfoView fragment, found by the presenter's tag, inside its info container. The
 * title is built from the partner name, the message comes from string resources, and the action
 * bar has a fixed title. Selecting the home item must be reported as handled and must finish the
 * activity.
 */
package com.dranotix.tickets.event_tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.AppTestRule;
import com.dranotix.tickets.R;
import com.dranotix.tickets.common.TmxNotificationInfoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThirdPartyTicketInfoTest {
    @Rule public AppTestRule app = new AppTestRule();

    @Test
    public void showsThePartnersInfoAndHomeCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TmxThirdPartyTicketInfoView.class)
                .putExtra(TmxThirdPartyTicketInfoPresenter.EXTRA_PARTNER_NAME, "Parking Co");
        // setup() takes the activity through create, start and resume, so the fragment transaction
        // has already run before the lookups below.
        TmxThirdPartyTicketInfoView screen = Robolectric.buildActivity(TmxThirdPartyTicketInfoView.class, intent).setup().get();

        Fragment info = screen.getSupportFragmentManager().findFragmentByTag(TmxThirdPartyTicketInfoPresenter.FRAGMENT_TAG);
        assertTrue(info instanceof TmxNotificationInfoView);
        // The fragment's root view must sit directly inside the info container, not somewhere else
        // in the layout.
        assertEquals(screen.findViewById(R.id.tickets_fl_third_party_ticket_info), info.getView().getParent());
        assertEquals("Tickets from Parking Co", ((TextView) screen.findViewById(R.id.tickets_tv_notification_title)).getText().toString());
        assertEquals(screen.getString(R.string.tickets_third_party_info_message),
                ((TextView) screen.findViewById(R.id.tickets_tv_notification_message)).getText().toString());
        assertEquals("Ticket info", screen.getSupportActionBar().getTitle().toString());

        // Home arrives as a menu item with android.R.id.home; the handler must return true and
        // finish the screen.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(screen.isFinishing());
    }
}
