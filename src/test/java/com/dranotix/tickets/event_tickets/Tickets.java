/*
 * Builds fixture tickets for one event: five seated tickets in section 101, row 5, seats 1 to 5,
 * each in a distinct state, plus a general admission ticket with no seat label. Each Tickets
 * instance makes fresh objects, so tests may change them freely. The static helpers create
 * standalone tickets and the shared event date.
 */
package com.dranotix.tickets.event_tickets;

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.Delivery;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** One event's tickets in row 5 of section 101 plus a general admission one. */
final class Tickets {
    final EventTicket transferred = seat("1");
    final EventTicket posted = seat("2");
    final EventTicket sold = seat("3");
    final EventTicket safetix = seat("4");
    final EventTicket barcode = seat("5");
    final EventTicket generalAdmission = seat(null);

    Tickets() {
        // The transferred, posted and sold tickets are the ones the access model filters out as
        // unavailable.
        transferred.mTransferStatus = "TRANSFER COMPLETE";
        posted.mPostingStatus = "POSTED";
        sold.mPostingStatus = "SOLD";
        // The safetix ticket has no barcode. Its rotating symbology and secure token drive the
        // barcode model, and its single added value drives the voucher tab.
        safetix.mBarcode = null;
        safetix.mDelivery.segmentType = "ROTATING_SYMBOLOGY";
        safetix.mDelivery.secureToken = "secure-token-4";
        safetix.mAddedValues = Collections.singletonList(new TmxEventTicketsResponseBody.AddedValue());
        generalAdmission.mSectionLabel = "GA";
        generalAdmission.mSeatType = "GA";
    }

    /** As a backend may send them: not in seat order. */
    List<EventTicket> all() {
        // In seat order these would run 1, 2, 3, 4, 5 and then general admission; tapped positions
        // in tests refer to that order, not to this list.
        return Arrays.asList(generalAdmission, barcode, transferred, safetix, sold, posted);
    }

    static EventDate melbourneEvening() {
        EventDate date = new EventDate();
        // 08:30 UTC is 7:30 PM local time on that day, which is what the formatted dates in tests
        // expect.
        date.mDateTimeUtc = "2024-03-05T08:30:00Z";
        date.mTimeZone = "Australia/Melbourne";
        return date;
    }

    static EventTicket seat(String seat) {
        EventTicket ticket = new EventTicket();
        ticket.mEventName = "Round 1";
        ticket.mVenue = "MCG";
        ticket.mEventDate = melbourneEvening();
        ticket.mSectionLabel = "101";
        ticket.mRowLabel = "5";
        ticket.mSeatLabel = seat;
        // For a null seat the concatenation gives "barcode-null", so the general admission ticket
        // still has a barcode.
        ticket.mBarcode = "barcode-" + seat;
        ticket.mDelivery = new Delivery();
        ticket.mDelivery.segmentType = "BARCODE";
        // Posting and transfer both start as AVAILABLE, which keeps a fresh seat in the available
        // list.
        ticket.mPostingStatus = "AVAILABLE";
        ticket.mTransferStatus = "AVAILABLE";
        return ticket;
    }
}
