/*
 * Checks what TmxTicketBarcodeModel derives from a single ticket. This covers the code string
 * rendered for each delivery segment type, the heading text, the seat, row and section strings,
 * the wallet save URL, and the customer and seat data handed on. Tickets come from the Tickets
 * fixture and are changed field by field, with a new model built after each change.
 */
package com.dranotix.tickets.event_tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.res.Resources;

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.FanInfo;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.SeatAttributes;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.TranslatableText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TicketBarcodeModelTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();
    private final Tickets t = new Tickets();

    @Test
    public void secureTokenForRotatingSymbologyAndBarcodeOtherwise() {
        // A rotating-symbology ticket uses its secure token, and a barcode ticket uses its
        // barcode.
        assertEquals("secure-token-4", new TmxTicketBarcodeModel(t.safetix).getAppropriateBarcodeNumber());
        assertEquals("barcode-5", new TmxTicketBarcodeModel(t.barcode).getAppropriateBarcodeNumber());

        EventTicket nfc = Tickets.seat("6");
        // The NFC rotating type still renders the barcode. A null segment type with a token set
        // uses the token. PDF gives an empty string even though a barcode and a token are both
        // present.
        nfc.mDelivery.segmentType = "nfc_rotating_symbology";
        assertEquals("barcode-6", new TmxTicketBarcodeModel(nfc).getAppropriateBarcodeNumber());
        nfc.mDelivery.segmentType = null;
        nfc.mDelivery.secureToken = "token-6";
        assertEquals("token-6", new TmxTicketBarcodeModel(nfc).getAppropriateBarcodeNumber());
        nfc.mDelivery.segmentType = "PDF";
        assertEquals("", new TmxTicketBarcodeModel(nfc).getAppropriateBarcodeNumber());
    }

    @Test
    public void headingPrefersVipTextOnlyForUntouchedTickets() {
        EventTicket ticket = Tickets.seat("7");
        ticket.mVipText = "Members Reserve";
        ticket.mTicketTypeDescription = "Adult";
        ticket.mTransferStatus = "NOT AVAILABLE";
        // VIP text wins while the ticket is not posted, even when the transfer status is NOT
        // AVAILABLE.
        assertEquals("Members Reserve", new TmxTicketBarcodeModel(ticket).getTicketHeading(resources));
        // Once the ticket is posted, the type description is used instead.
        ticket.mPostingStatus = "POSTED";
        assertEquals("Adult", new TmxTicketBarcodeModel(ticket).getTicketHeading(resources));
        ticket.mTicketTypeDescription = null;
        ticket.mTicketType = new TranslatableText();
        ticket.mTicketType.mText = "Concession";
        ticket.mTicketType.mTranslations = Map.of("fr", "Tarif réduit");
        // Without a description the ticket type text is used; the French translation is not picked
        // under the test's locale.
        assertEquals("Concession", new TmxTicketBarcodeModel(ticket).getTicketHeading(resources));
        ticket.mTicketType = null;
        // With VIP text not in use and no description or type, the heading is empty.
        assertEquals("", new TmxTicketBarcodeModel(ticket).getTicketHeading(resources));
    }

    @Test
    public void seatCustomerAndWalletData() {
        TmxTicketBarcodeModel ga = new TmxTicketBarcodeModel(t.generalAdmission);
        // General admission shows its section label, a dash for the seat, and no customer or seat
        // data. With no wallet token the save URL is the bare prefix.
        assertEquals("GA", ga.getSectionInfo());
        assertEquals("-", ga.getSeatInfo());
        assertNull(ga.getCustomerData());
        assertNull(ga.getSeatData(resources));
        assertEquals("https://pay.google.com/gp/v/save/", ga.getSaveToAndroidPayUrl());

        EventTicket range = Tickets.seat(null);
        // An empty row label is shown as a dash.
        range.mRowLabel = "";
        // A RANGE seat with no seat label is shown as from-thru, so 5 and 8 give "5-8".
        range.mSeatType = "RANGE";
        range.mThirdPartySeatQty = 4;
        range.mThirdPartySeatFrom = "5";
        range.mThirdPartySeatThru = "8";
        range.mDelivery.mAndroidWalletJwt = "eyJ.jwt";
        range.mFanInfo = new FanInfo();
        range.mFanInfo.id = "fan-9";
        range.mFanInfo.firstName = "Sam";
        SeatAttributes restriction = new SeatAttributes();
        restriction.mLabel = new TranslatableText();
        restriction.mLabel.mText = "Restricted view";
        range.mSeatAttributes = List.of(restriction);
        TmxTicketBarcodeModel model = new TmxTicketBarcodeModel(range);

        assertEquals("5-8", model.getSeatInfo());
        assertEquals("-", model.getRowInfo());
        // The wallet JWT is appended directly to the save prefix.
        assertEquals("https://pay.google.com/gp/v/save/eyJ.jwt", model.getSaveToAndroidPayUrl());
        // Only the fan's first name is set, so the other display name parts stay null.
        assertEquals(new TMXCustomerData("fan-9", new TMXCustomerData.CustomerDisplayName(null, "Sam", null)),
                model.getCustomerData());
        // Each seat attribute label becomes a restriction whose second field is empty.
        assertEquals(List.of(new TMXSeatData.SeatRestriction("Restricted view", "")),
                model.getSeatData(resources).getRestrictions());
        // The event start time is the UTC string from the fixture's event date.
        assertEquals("2024-03-05T08:30:00Z", model.getEventStartTime());
    }
}
