/*
 * Runs the tickets SDK's ticket fetch, resale cancel, PDF download and token code against the
 * TicketServer that TicketsSdkRule starts at tickets_api_url. Each test first seeds the server
 * with tokens, event tickets, order tickets or files, using the static helpers to build ticket
 * JSON and EventInfo objects. fetch builds a repository through its Factory and runs the
 * suspending fetchTickets to completion. Listener-based calls report on the main looper, which
 * await pumps. Fetch results come back as Either: Right holds the response and Left an error
 * message.
 */
package com.dranotix.tickets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.belravel.nba.mobile.AppTestRule;
import com.dranotix.authenticationsdk.AuthSource;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.tickets.event_tickets.TicketsFetcherRepository;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.event_tickets.TmxSingleTicketModel;
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo;
import com.dranotix.tickets.eventlist.TmxEventListModel.HostOrder;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.PresenceLoginListener;
import com.dranotix.tickets.login.TMLoginApi.BackendName;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.resale.TmxCancelResaleListener;
import com.dranotix.tickets.resale.TmxCancelResalePresenter;
import com.dranotix.tickets.util.Either;
import com.dranotix.tickets.util.PresenceSdkFileUtils;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The SDK against the ticket, resale and sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TicketBackendsTest {
    @Rule public AppTestRule app = new AppTestRule();
    @Rule public TicketsSdkRule sdk = new TicketsSdkRule();
    /**
     * Collects listener callbacks as strings in arrival order; several tests compare it with an
     * exact list, and await polls its size.
     */
    private final List<String> told = new ArrayList<>();

    /**
     * Builds the JSON array a ticket endpoint returns, one ticket per seat with ticket id "T" +
     * seat and posting id "P" + seat, e.g. seat "1" gives T1 and P1, which the resale test relies
     * on.
     */
    private static String tickets(EventSource source, String... seats) {
        List<EventTicket> list = new ArrayList<>();
        for (String seat : seats) {
            EventTicket ticket = new EventTicket();
            ticket.mTicketId = "T" + seat;
            ticket.mEventId = "E1";
            ticket.mEventName = "Round 1";
            ticket.mSource = source;
            ticket.mSeatLabel = seat;
            ticket.mPostingId = "P" + seat;
            list.add(ticket);
        }
        return new Gson().toJson(list);
    }

    /**
     * One HostOrder per id; a null id still adds an order, so the list keeps its length and
     * positions.
     */
    private static EventInfo event(String id, EventSource source, String... orderIds) {
        EventInfo info = new EventInfo();
        info.mEventId = id;
        info.mSource = source;
        info.mHostOrders = new ArrayList<>();
        for (String orderId : orderIds) {
            HostOrder order = new HostOrder();
            order.mOrderId = orderId;
            info.mHostOrders.add(order);
        }
        return info;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Either<String, TmxEventTicketsResponseBody> fetch(EventInfo info, String token) throws InterruptedException {
        // A fresh Retrofit on sdk.url for each call, so the repository's requests go to the
        // TicketServer.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(sdk.url).addConverterFactory(GsonConverterFactory.create()).build();
        TicketsFetcherRepository repository = new TicketsFetcherRepository.Factory(ConfigManager.getInstance(sdk.context))
                .create(info, retrofit, TokenManager.getInstance(sdk.context), new UserInfoManager("M1"));
        // The raw Continuation cast passes runBlocking's continuation into the suspending
        // fetchTickets from Java; runBlocking blocks the test thread until the fetch finishes, so
        // the result is ready on return.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                repository.fetchTickets(info, "global-1", false, null, null, null, token, scope, (Continuation) continuation));
    }

    private static List<String> seats(Either<String, TmxEventTicketsResponseBody> result) {
        List<String> seats = new ArrayList<>();
        // Casts to Right without a check, so a Left result throws ClassCastException and fails the
        // test at this point.
        for (EventTicket ticket : ((Either.Right<TmxEventTicketsResponseBody>) result).getValue().mTickets) {
            seats.add(ticket.mSeatLabel);
        }
        return seats;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 s, idling the main looper each round so callbacks
        // posted there run; on timeout it returns quietly and leaves the assertions to fail.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void fetchesAnEventsTicketsFromItsBackend() throws Exception {
        sdk.server.giveToken("HOST", "host-token");
        sdk.server.giveToken("ARCHTICS", "archtics-token");
        sdk.server.holdEventTickets("host", "E1", tickets(EventSource.HOST, "1", "2"));
        sdk.server.holdEventTickets("archtics", "E2", tickets(EventSource.ARCHTICS, "7"));
        TokenManager tokens = TokenManager.getInstance(sdk.context);

        // Tickets come from the backend named by the event's source: HOST event E1 gives seats 1
        // and 2, and ARCHTICS event E2 gives seat 7.
        assertEquals(Arrays.asList("1", "2"), seats(fetch(event("E1", EventSource.HOST), tokens.getAccessToken(BackendName.HOST))));
        assertEquals(Arrays.asList("7"), seats(fetch(event("E2", EventSource.ARCHTICS), tokens.getAccessToken(BackendName.ARCHTICS))));
        // An event the server doesn't hold yields a Left whose message starts with the HTTP
        // status, and a token the server never gave also yields a Left.
        Either<String, TmxEventTicketsResponseBody> unknown = fetch(event("E9", EventSource.HOST), "host-token");
        assertTrue(((Either.Left<String>) unknown).getValue().startsWith("HTTP 404"));
        assertTrue(fetch(event("E1", EventSource.HOST), "stale-token") instanceof Either.Left);
    }

    @Test
    public void factoryFetchesOrderByOrderInNorthAmericaAndMicroflexPerMember() throws Exception {
        sdk.server.giveToken("HOST", "host-token");
        sdk.server.giveToken("MFX", "mfx-token");
        sdk.server.holdEventTickets("host", "E1", tickets(EventSource.HOST, "1"));
        sdk.server.holdOrderTickets("O1", tickets(EventSource.HOST, "3"));
        sdk.server.holdOrderTickets("O2", tickets(EventSource.HOST, "4", "5"));
        sdk.server.holdEventTickets("mfx", "M1/E3", tickets(EventSource.MICROFLEX, "8"));
        ConfigManager config = ConfigManager.getInstance(sdk.context);

        EventInfo ordered = event("E1", EventSource.HOST, "O1", null, "O2");
        // With the default market, the event endpoint answers and gives seat 1, whatever orders
        // the event lists.
        assertEquals(Arrays.asList("1"), seats(fetch(ordered, "host-token")));
        config.setMarket("CA");
        // With market CA, each host order is fetched and the results are joined in list order: O1
        // gives 3, the null order adds nothing, and O2 gives 4 and 5.
        assertEquals(Arrays.asList("3", "4", "5"), seats(fetch(ordered, "host-token")));
        // One unknown order turns the whole fetch into a Left rather than returning the other
        // orders' seats.
        ordered.mHostOrders.get(0).mOrderId = "O-unknown";
        assertTrue(fetch(ordered, "host-token") instanceof Either.Left);
        // This flag sends the fetch back to the event endpoint even with market CA, so the unknown
        // order no longer matters.
        config.setUseICCPFetchTickets(true);
        assertEquals(Arrays.asList("1"), seats(fetch(ordered, "host-token")));

        // The token passed is null and the seat still arrives, so this fetch works without one.
        assertEquals(Arrays.asList("8"), seats(fetch(event("E3", EventSource.MICROFLEX), null)));
    }

    @Test
    public void cancelsAHeldPostingOnceAndReportsIt() throws Exception {
        sdk.server.giveToken("HOST", "host-token");
        sdk.server.holdEventTickets("host", "E1", tickets(EventSource.HOST, "1"));
        // The ticket list is stored under T1, the id the Bundle below names, so the presenter can
        // find the ticket and its posting id P1.
        PresenceSdkFileUtils.storeTicketList(sdk.context, "T1",
                Arrays.asList(new Gson().fromJson(tickets(EventSource.HOST, "1"), EventTicket[].class)));
        List<UserAnalyticsDelegate.AnalyticsData> analytics = new ArrayList<>();
        // The previous analytics handler is kept and put back in finally, so later tests don't
        // report into this list.
        UserAnalyticsDelegate.AnalyticsHandler logging = UserAnalyticsDelegate.getHandler();
        UserAnalyticsDelegate.setHandler(analytics::add);
        Bundle args = new Bundle();
        args.putString("cancelled_event_ticket", "T1");
        TmxCancelResalePresenter presenter = new TmxCancelResalePresenter(sdk.context, args, new TmxCancelResaleListener() {
            @Override public void onResaleDeleteStarted() { told.add("started"); }
            @Override public void onResaleDeleteFailed() { told.add("failed"); }
            @Override public void onResaleDeleteSuccess(String postingId) { told.add("cancelled " + postingId); }
        });
        try {
            presenter.cancelResale();
            await(() -> told.size() == 2);
            // The second cancel starts only after the first has reported; it fails because posting
            // P1 is gone, and only the successful cancel reaches analytics.
            presenter.cancelResale();
            await(() -> told.size() == 4);
        } finally {
            UserAnalyticsDelegate.setHandler(logging);
        }

        assertEquals(Arrays.asList("started", "cancelled P1", "started", "failed"), told);
        assertFalse(sdk.server.holdsPosting("host", "P1"));
        assertEquals(1, analytics.size());
        assertEquals("P1", analytics.get(0).getData().getString("cancel_resale_posting_id"));
    }

    @Test
    public void downloadsAndSavesTheThirdPartyPdf() throws Exception {
        byte[] pdf = "%PDF-1.4 partner ticket".getBytes();
        sdk.server.holdPdf("T1.pdf", pdf);
        TmxSingleTicketModel model = new TmxSingleTicketModel(new File(sdk.context.getFilesDir(), "tickets"),
                TmxNetworkRequestQueue.getInstance(sdk.context).getRequestQueue(), 0, false, new EventTicket(),
                new UserInfoManager("M1"), new EventInfo());

        // The first download saves its bytes into the tickets folder under the temporary name; the
        // second asks for a PDF the server doesn't hold and reports failure.
        model.downloadThirdPartyTicket(sdk.url + "pdf/T1.pdf",
                bytes -> model.saveToInternalStorage(bytes, "tempThirdPartyTicket.pdf"), error -> told.add("failed"));
        model.downloadThirdPartyTicket(sdk.url + "pdf/T2.pdf", bytes -> told.add("saved"), error -> told.add("failed"));
        // Waits for both the failure callback and the saved file, since the two downloads complete
        // independently.
        await(() -> told.size() == 1 && model.fileExists("tempThirdPartyTicket.pdf"));

        assertArrayEquals(pdf, Files.readAllBytes(new File(sdk.context.getFilesDir(), "tickets/tempThirdPartyTicket.pdf").toPath()));
        assertEquals(Arrays.asList("failed"), told);
    }

    @Test
    public void tokensComeFromTheSignInAndAreKeptInTheAuthStore() {
        sdk.server.giveToken("HOST", "host-token");
        TokenManager tokens = TokenManager.getInstance(sdk.context);
        PresenceLoginListener listener = new PresenceLoginListener() {
            @Override public void onRefreshTokenFailed(BackendName backend) { told.add("failed " + backend); }
            @Override public void onTokenRefreshed(BackendName backend, String token) { told.add(backend + " " + token); }
        };

        // Refreshing HOST reports the token the server gave; ARCHTICS was given no token and
        // reports failure.
        tokens.refreshAccessToken(BackendName.HOST, listener);
        tokens.refreshAccessToken(BackendName.ARCHTICS, listener);
        // Changing the server's token afterwards doesn't change what getAccessToken returns, so
        // the refreshed token is kept rather than fetched again.
        sdk.server.giveToken("HOST", "new-host-token");
        assertEquals("host-token", tokens.getAccessToken(BackendName.HOST));
        assertEquals(Arrays.asList("HOST host-token", "failed ARCHTICS"), told);
        // A separate AuthRepository on the same files reads what TokenManager wrote, keyed by the
        // app's tickets_api_key, with an expiry later than the current time.
        AuthRepository store = new AuthRepository.AuthRepositoryImpl(sdk.context,
                AuthRepository.ENCRYPTED_SHARED_PREFS_FILE, AuthRepository.SHARED_PREFS_FILE);
        String apiKey = sdk.context.getString(R.string.tickets_api_key);
        assertEquals("host-token", store.getAuthData(apiKey, AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN));
        assertTrue(store.getTokenExpirationMillis(apiKey, AuthSource.HOST) > System.currentTimeMillis());

        // setHostHmacId and setMfxDoNotSell each write to their own preference file, and the lines
        // below read those files directly.
        tokens.setHostHmacId("hmac-host");
        tokens.setMfxDoNotSell(true);
        SharedPreferences hmac = sdk.context.getSharedPreferences("host_hmac_id_file.dat", 0);
        assertEquals("hmac-host", hmac.getString("host_hmac_id_pref", null));
        assertEquals("", tokens.getHmacId()); // only the seller's own apps see the fan's HMAC id
        assertTrue(sdk.context.getSharedPreferences("psdk_ccpa_config_file.dat", 0).getBoolean("mfx_do_not_sell_pref", false));
    }
}
