/*
 * Exercises TmxSingleTicketModel against tickets from the Tickets fixture: the date badge and
 * delivery countdown, seat and delivery flags, and the ticket image data chosen for transferred,
 * posted and resale tickets. It also covers a real HTTP download through Volley, internal file
 * storage, and the TmxFakeTicketHelper caption. Every model comes from model(), so all of them
 * share one files folder and one request queue. The model keeps the ticket it was given, so tests
 * change that ticket after construction and then read the new results. The Tickets instance is a
 * field, and JUnit makes a fresh test instance per test, so those changes never leak between
 * tests.
 */
package com.dranotix.tickets.event_tickets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.NoCache;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.HostBranding;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.Recipient;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.Transfer;
import com.dranotix.tickets.event_tickets.TmxSingleTicketPresenter.ThirdPartyOrderState;
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo;
import com.dranotix.tickets.login.UserInfoManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleTicketModelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** Volley's own network stack needs the legacy Apache classes, which android-all lacks. */
    private final RequestQueue queue = new RequestQueue(new NoCache(), request -> {
        try {
            // Volley calls this Network on its own thread, reads the whole body and passes no
            // headers on. HttpURLConnection.getInputStream throws an IOException for error status
            // codes, so those reach Volley as a NetworkError rather than as a response.
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            return new NetworkResponse(connection.getResponseCode(), connection.getInputStream().readAllBytes(),
                    false, 0, List.of());
        } catch (IOException e) {
            throw new NetworkError(e);
        }
    });
    private final Tickets t = new Tickets();

    /**
     * Builds a model over a tickets folder in the app's files directory, using the shared queue;
     * the download and storage test relies on both.
     */
    private TmxSingleTicketModel model(EventTicket ticket) {
        return new TmxSingleTicketModel(new File(context.getFilesDir(), "tickets"), queue, 0, false, ticket,
                new UserInfoManager("member-1"), new EventInfo());
    }

    @Test
    public void deliveryBadgeCountdownAndProgress() {
        EventTicket ticket = Tickets.seat("1");
        // A past delivery date: the badge takes month and day from it without padding (5 March
        // gives "MAR" and "5"), the ticket counts as in progress, and no countdown shows.
        ticket.mDelivery.mDeliveryDate = "2024-03-05T10:00:00Z";
        TmxSingleTicketModel model = model(ticket);
        assertEquals("MAR", model.getMonthFromDate());
        assertEquals("5", model.getDayFromDate());
        assertTrue(model.isTicketInProgress());
        assertFalse(model.shouldShowCountDownTimer());

        // Moving the event 100 hours ahead and delivery 50 hours ahead flips both flags. The
        // duration is then just under 50 hours, so checking against 49 hours leaves room for the
        // time that passes between the calls.
        ticket.mEventDate.mDateTimeUtc = Instant.now().plus(100, ChronoUnit.HOURS).toString();
        ticket.mDelivery.mDeliveryDate = Instant.now().plus(50, ChronoUnit.HOURS).toString();
        assertFalse(model.isTicketInProgress());
        assertTrue(model.shouldShowCountDownTimer());
        assertTrue(model.getCountDownDuration() > 49 * 3_600_000L);
        // Without a delivery date the ticket is not treated as in progress.
        ticket.mDelivery.mDeliveryDate = null;
        assertFalse(model.isTicketInProgress());
    }

    @Test
    public void seatNamesFlagsAndCardHeader() {
        // A seat label is shown as is; a ticket with no seat label shows a dash.
        assertEquals("5", model(t.barcode).getSeatInfo());
        assertEquals("-", model(t.generalAdmission).getSeatInfo());
        assertTrue(model(t.generalAdmission).isGeneralAdmission());

        // Only the transferred ticket gets a recipient and UPS delivery here; with no tracking
        // number set, the model returns its placeholder text.
        t.transferred.mTransfer = new Transfer();
        t.transferred.mTransfer.recipient = new Recipient();
        t.transferred.mTransfer.recipient.mFirstName = "Sam";
        t.transferred.mDelivery.mType = "UPS";
        TmxSingleTicketModel transferred = model(t.transferred);
        assertEquals("Sam", transferred.getFirstName());
        assertTrue(transferred.isUPS());
        assertFalse(transferred.isFlashSeats());
        assertEquals("<unavailable>", transferred.getDeliveryTrackingNumber());
        // A completed transfer yields the COMPLETED overlay state, with the fixture's event name
        // as the title.
        assertEquals(new TicketImageData(false, "Round 1", null, null, "", ThirdPartyOrderState.COMPLETED,
                true, false, null), transferred.getTicketImageData());

        t.posted.mTransferStatus = null; // a set transfer status would decide the overlay first
        // The host branding header image is carried into the image data alongside the POSTED
        // state.
        t.posted.mHostBranding = new HostBranding();
        t.posted.mHostBranding.headerImage = "https://img.example/header.png";
        assertEquals(new TicketImageData(true, "Round 1", null, "https://img.example/header.png", null,
                ThirdPartyOrderState.POSTED, false, false, null), model(t.posted).getTicketImageData());

        // A third-party resale in TICKET_NOTIFICATION status with FLASH delivery is expected to
        // show as THIRD_PARTY_DELAYED.
        EventTicket resale = Tickets.seat("9");
        resale.mThirdPartyResale = true;
        resale.mOrderStatus = "TICKET_NOTIFICATION";
        resale.mDelivery.mType = "FLASH";
        assertEquals(ThirdPartyOrderState.THIRD_PARTY_DELAYED, model(resale).getTicketImageData().getOverlayState());
        // A section label that is a URL makes isParkwhiz true, and for display that label is
        // replaced by a dash.
        resale.mSectionLabel = "https://parking.example/lot";
        assertTrue(model(resale).isParkwhiz());
        assertEquals("-", model(resale).getDisplayTextForLabel(resale.mSectionLabel));
    }

    @Test
    public void downloadsSavesAndDeletesOnlyTheTempPdf() throws Exception {
        // A small fake body is enough because the test compares bytes, not PDF structure.
        byte[] pdf = "%PDF-1.4 ticket".getBytes();
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/ticket.pdf", exchange -> {
            exchange.sendResponseHeaders(200, pdf.length);
            exchange.getResponseBody().write(pdf);
            exchange.close();
        });
        server.start();
        TmxSingleTicketModel model = model(t.barcode);
        // The queue starts only after the server is listening, so the first request can connect.
        queue.start();
        AtomicReference<byte[]> received = new AtomicReference<>();
        try {
            // The error callback stores an empty array, so the wait loop ends and the byte
            // comparison fails with a readable mismatch.
            model.downloadThirdPartyTicket("http://localhost:" + server.getAddress().getPort() + "/ticket.pdf",
                    received::set, error -> received.set(new byte[0]));
            // Polls for at most 200 × 20 ms = 4 seconds. Volley posts results to the main looper,
            // which Robolectric keeps paused until it is idled here.
            for (int i = 0; i < 200 && received.get() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopping in finally keeps the queue threads and the server from outliving a failed
            // wait.
            queue.stop();
            server.stop(0);
        }
        assertArrayEquals(pdf, received.get());

        // Both files are written and then both deleted, but only the temp ticket name is actually
        // removed; the other file stays.
        model.saveToInternalStorage(received.get(), "tempThirdPartyTicket.pdf");
        model.saveToInternalStorage(received.get(), "kept.pdf");
        assertTrue(model.fileExists("tempThirdPartyTicket.pdf"));
        model.deleteFile("kept.pdf");
        model.deleteFile("tempThirdPartyTicket.pdf");
        assertTrue(model.fileExists("kept.pdf"));
        assertFalse(model.fileExists("tempThirdPartyTicket.pdf"));
    }

    @Test
    public void fakeTicketCaptionJoinsDateAndVenue() {
        EventInfo info = new EventInfo();
        info.mEventVenue = "MCG";
        // With only a venue set, the caption is the venue alone.
        assertEquals("MCG", new TmxFakeTicketHelper(context, info).prepareEventDateTimeDescription());
        // 08:30 UTC on 5 March is 7:30 PM in Melbourne (UTC+11 on that date), so the date is shown
        // in the event's own zone and joined to the venue with a bullet.
        info.mEventDate = Tickets.melbourneEvening();
        assertEquals("Mar 5, 2024, 7:30 PM • MCG", new TmxFakeTicketHelper(context, info).prepareEventDateTimeDescription());
        // A null venue drops the separator as well.
        info.mEventVenue = null;
        assertEquals("Mar 5, 2024, 7:30 PM", new TmxFakeTicketHelper(context, info).prepareEventDateTimeDescription());
    }
}
