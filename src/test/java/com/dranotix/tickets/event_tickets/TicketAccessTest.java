/*
 * Tests TmxTicketAccessModel and TmxTicketAccessPresenter together, with the view replaced by a
 * dynamic proxy that records the last arguments of each call by method name. Each test builds a
 * model from tab titles, a ticket list, a tapped position and the superbowl flag. presenter()
 * attaches the recording view, and the test then reads calls to see what the presenter chose to
 * show. The position is an index into the tickets in seat order. The model maps it onto the list
 * of available tickets, from which the transferred, posted and sold tickets are dropped.
 */
package com.dranotix.tickets.event_tickets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dranotix.tickets.common.TmxAlertMessageResponseObject;
import com.dranotix.tickets.datastore.TmxObjectDataStorage;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.login.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TicketAccessTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Tickets t = new Tickets();
    /** Last arguments of each view call, by method name. */
    private final Map<String, Object[]> calls = new HashMap<>();
    /**
     * Calls with no arguments are stored as an empty array so that containsKey still records them;
     * a repeated call overwrites the earlier arguments.
     */
    private final TmxTicketAccessContract.View view = (TmxTicketAccessContract.View) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{TmxTicketAccessContract.View.class},
            (proxy, method, args) -> calls.put(method.getName(), args == null ? new Object[0] : args));

    /**
     * Alert messages come from TmxObjectDataStorage over the app's files, which is where the first
     * test writes its alert file.
     */
    private TmxTicketAccessModel model(String[] tabs, List<EventTicket> tickets, int position, boolean superbowl) {
        return new TmxTicketAccessModel(new TmxObjectDataStorage<>(context, TmxAlertMessageResponseObject.class),
                tabs, tickets, position, superbowl);
    }

    /**
     * The view is attached before any test call, so every presenter output lands in calls.
     */
    private TmxTicketAccessPresenter presenter(TmxTicketAccessModel model) {
        TmxTicketAccessPresenter presenter = new TmxTicketAccessPresenter(model);
        presenter.attachView(view);
        return presenter;
    }

    @Test
    public void showsAvailableTicketsFromTheChosenTicketAndTheAlertOnce() throws Exception {
        // The alert is stored as the JSON file that the storage reads, and it is written before
        // the presenter starts.
        Files.writeString(new File(context.getFilesDir(), "alert_message_barcode_view.dat").toPath(),
                "{\"title\":\"Entry\",\"message\":\"Bags are checked at gate 3\"}");
        // The fan tapped seat 5, the fifth ticket in seat order.
        TmxTicketAccessPresenter presenter = presenter(model(new String[]{"Tickets"}, t.all(), 4, false));

        presenter.start(context);

        // Title, date and venue come from the tickets; the date arrives already formatted in the
        // event's time zone.
        assertArrayEquals(new Object[]{"Round 1", "Mar 5, 2024, 7:30 PM", "MCG"}, calls.get("displayEventTitle"));
        assertEquals(true, calls.get("displayPageNavigation")[0]);
        // In seat order the list runs seats 1 to 5 and then general admission, so index 4 is seat
        // 5. After seats 1 to 3 are filtered out, seat 5 sits at index 1 of [seat 4, seat 5, GA].
        assertEquals(Arrays.asList(t.safetix, t.barcode, t.generalAdmission), calls.get("displayTickets")[0]);
        assertEquals(1, calls.get("displayTickets")[1]);
        // Analytics receive the first available ticket, not the tapped one.
        assertEquals(t.safetix, calls.get("sendAnalytics")[0]);
        assertEquals(new TmxAlertMessageResponseObject("Entry", "Bags are checked at gate 3"),
                calls.get("displayAlertMessage")[0]);

        // Clearing the record and starting again shows that this presenter displays the stored
        // alert only once.
        calls.clear();
        presenter.start(context);
        assertFalse(calls.containsKey("displayAlertMessage"));
    }

    @Test
    public void addedValueTabsVoucherAndBackPosition() {
        // With two tabs the presenter uses the added-value display instead of displayTickets.
        // Position 3 is seat 4, the first available ticket, hence index 0.
        TmxTicketAccessPresenter presenter = presenter(model(new String[]{"Tickets", "Extras"}, t.all(), 3, false));
        presenter.start(context);
        assertEquals(0, calls.get("displayTicketsWithAddedValue")[2]);
        assertFalse(calls.containsKey("displayTickets"));

        // The voucher tab follows the current ticket: seat 4 carries an added value, while seat 5
        // at index 1 does not.
        presenter.checkSecureTicketAndVoucher();
        assertEquals(true, calls.get("displayVoucherTab")[0]);
        presenter.updateTicketPosition(1);
        presenter.checkSecureTicketAndVoucher();
        assertEquals(false, calls.get("displayVoucherTab")[0]);

        // For this ticket list, the back position the view receives depends on the argument: 2
        // gives 5 and 3 gives -1.
        presenter.onBackPressed(2);
        assertEquals(5, calls.get("handleBackPressed")[0]);
        presenter.onBackPressed(3);
        assertEquals(-1, calls.get("handleBackPressed")[0]);
    }

    @Test
    public void swapBackgroundHelpAndBranding() {
        TmxTicketAccessPresenter presenter = presenter(model(new String[0], t.all(), 0, false));
        // Swapped tickets pass through the same filter, so the transferred one is dropped before
        // the refresh.
        presenter.swapTickets(new ArrayList<>(Arrays.asList(t.generalAdmission, t.transferred)));
        assertEquals(List.of(t.generalAdmission), calls.get("refreshTickets")[0]);
        // Help opens for the ticket at the current position, which is the only one left after the
        // swap.
        presenter.onHelpPressed();
        assertEquals(t.generalAdmission, calls.get("openHelp")[0]);
        presenter.onPageChanged();
        assertEquals("Round 1", calls.get("updateEventTitle")[0]);

        // A colour of -1 shows the background image, while a real colour value goes to the VIP
        // colour call.
        presenter.onBackgroundChanged("https://img.example/bg.png", -1);
        assertEquals("https://img.example/bg.png", calls.get("displayBackgroundImage")[0]);
        presenter.onBackgroundChanged("https://img.example/bg.png", 0xff112233);
        assertEquals(0xff112233, calls.get("displayVipColor")[0]);

        // ConfigManager is a shared singleton. Branding is skipped for one team name and applied
        // for another, and the name is reset at the end so later tests do not inherit it.
        ConfigManager.getInstance(context).setTeamDisplayName("Sydney Swans");
        presenter.setTicketsBrandingColor(context);
        assertFalse(calls.containsKey("setTicketsBrandingColor"));
        ConfigManager.getInstance(context).setTeamDisplayName("LA Clippers");
        presenter.setTicketsBrandingColor(context);
        assertTrue(calls.containsKey("setTicketsBrandingColor"));
        ConfigManager.getInstance(context).setTeamDisplayName("");
    }

    @Test
    public void positionsOutOfRangeOrOnFilteredTickets() {
        // Position 6 is past the six tickets and maps to 2, the last available index. Position 1
        // is a posted ticket and has no place (-1). Position 3 is seat 4, the first available
        // ticket.
        assertEquals(2, model(new String[0], t.all(), 6, false).getTicketPosition());
        assertEquals(-1, model(new String[0], t.all(), 1, false).getTicketPosition());
        assertEquals(0, model(new String[0], t.all(), 3, false).getTicketPosition());
    }

    @Test
    public void availabilityRules() {
        // Empty barcodes and delayed third-party delivery are paired with a set or unset delivery
        // service type to probe which tickets stay available.
        EventTicket emptyBarcode = Tickets.seat("6");
        emptyBarcode.mBarcode = "";
        emptyBarcode.mDeliveryServiceType = "";
        EventTicket emptyBarcodeNoService = Tickets.seat("7");
        emptyBarcodeNoService.mBarcode = "";
        EventTicket delayed = Tickets.seat("8");
        delayed.mDelivery.mThirdPartyStatus = "DELAYED";
        delayed.mDelivery.mDeliveryDate = "2999-01-01T00:00:00Z";
        delayed.mDeliveryServiceType = "";
        EventTicket delayedSecure = Tickets.seat("9");
        delayedSecure.mBarcode = null;
        delayedSecure.mDelivery = delayed.mDelivery;
        delayedSecure.mDeliveryServiceType = "";

        TmxTicketAccessModel model = model(new String[0],
                List.of(emptyBarcode, emptyBarcodeNoService, delayed, delayedSecure), 0, false);
        // The model keeps the empty-barcode ticket whose service type is unset and the delayed
        // ticket with no barcode; the other two are dropped.
        assertEquals(List.of(emptyBarcodeNoService, delayedSecure), model.getAvailableTickets());
        // isSafetix is true for the rotating-symbology ticket and false for a plain barcode
        // ticket.
        assertTrue(model.isSafetix(t.safetix));
        assertFalse(model.isSafetix(t.barcode));
        // With no alert file written in this test, no alert messages are returned.
        assertNull(model.getAlertMessages());
    }

    @Test
    public void finalsFilterKeepsOnlyCompletedWillCallTickets() {
        // In superbowl mode only will-call tickets with a completed order status remain; every
        // fixture ticket and the pending will-call ticket are dropped.
        EventTicket willCall = Tickets.seat("10");
        willCall.mDelivery.mType = "WILLCALL";
        willCall.mOrderStatus = "completed";
        EventTicket pendingWillCall = Tickets.seat("11");
        pendingWillCall.mDelivery.mType = "WILLCALL";
        List<EventTicket> tickets = new ArrayList<>(t.all());
        tickets.add(willCall);
        tickets.add(pendingWillCall);
        assertEquals(List.of(willCall), model(new String[0], tickets, 0, true).getAvailableTickets());
    }
}
