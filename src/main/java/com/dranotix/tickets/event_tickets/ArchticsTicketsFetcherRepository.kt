/*
 * Adapts the repository call to one Retrofit GET keyed by the event id. Device and package details
 * go as query values and the token as a header, and ticketsResult turns the answer into an Either.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** Fetches an event's tickets from the team's season-ticket (Archtics) backend. */
internal class ArchticsTicketsFetcherRepository(private val service: Service) : TicketsFetcherRepository {

    interface Service {
        /**
         * Retrofit leaves out query values and headers that are null, so a missing device key,
         * package name or token is simply not sent.
         */
        @GET("archtics/events/{eventId}/tickets")
        suspend fun fetchEventTickets(
            @Path("eventId") eventId: String,
            @Query("global_id") globalId: String,
            @Query("nfc_supported") isNfcSupported: Boolean,
            @Query("device_key_id") deviceKeyId: String?,
            @Query("device_key_signature") deviceKeySignature: String?,
            @Query("package_name") packageName: String?,
            @Header("Access-Token-Archtics") token: String?
        ): Response<TmxEventTicketsResponseBody>
    }

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo, globalId: String, isNfcSupported: Boolean,
        deviceKeyId: String?, deviceKeySignature: String?, packageName: String?, token: String?,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> = ticketsResult {
        // Only the event id is taken from eventInfo; every other argument passes through as given.
        service.fetchEventTickets(
            eventInfo.mEventId, globalId, isNfcSupported, deviceKeyId, deviceKeySignature, packageName, token
        )
    }
}
