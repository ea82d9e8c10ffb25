/*
 * Holds the Retrofit endpoints for host tickets, by event and by order, and the shared
 * ticketsResult helper. Every ticket fetcher uses that helper to turn a Retrofit Response into an
 * Either of error text or body. fetchTickets here uses only the by-event endpoint.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import com.google.gson.JsonParseException
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import java.io.IOException

/** Fetches an event's tickets from the host backend in one call. */
internal class HostTicketsFetcherRepository(private val service: Service) : TicketsFetcherRepository {

    interface Service {
        @GET("host/events/{eventId}/tickets")
        suspend fun fetchEventTickets(
            @Path("eventId") eventId: String,
            @Query("global_id") globalId: String,
            @Query("nfc_supported") isNfcSupported: Boolean,
            @Query("device_key_id") deviceKeyId: String?,
            @Query("device_key_signature") deviceKeySignature: String?,
            @Query("package_name") packageName: String?,
            @Header("Access-Token-Host") token: String?
        ): Response<TmxEventTicketsResponseBody>

        /**
         * Lists the tickets of one order; the order-by-order fetcher calls it once per order.
         */
        @GET("host/orders/{orderId}/tickets")
        suspend fun fetchOrderTickets(
            @Path("orderId") orderId: String,
            @Query("global_id") globalId: String,
            @Query("nfc_supported") isNfcSupported: Boolean,
            @Query("device_key_id") deviceKeyId: String?,
            @Query("device_key_signature") deviceKeySignature: String?,
            @Query("package_name") packageName: String?,
            @Header("Access-Token-Host") token: String?
        ): Response<TmxEventTicketsResponseBody>
    }

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo, globalId: String, isNfcSupported: Boolean,
        deviceKeyId: String?, deviceKeySignature: String?, packageName: String?, token: String?,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> = ticketsResult {
        service.fetchEventTickets(
            eventInfo.mEventId, globalId, isNfcSupported, deviceKeyId, deviceKeySignature, packageName, token
        )
    }
}

/** The body of a successful answer, or what went wrong. */
internal suspend fun ticketsResult(
    call: suspend () -> Response<TmxEventTicketsResponseBody>
): Either<String, TmxEventTicketsResponseBody> = try {
    // Suspending Retrofit calls that return Response do not throw on HTTP errors, so failures
    // arrive here as a non-success status.
    val response = call()
    val body = response.body()
    // A success with no body, such as a 204, still counts as an error and gives Left("HTTP 204:
    // ").
    if (response.isSuccessful && body != null) {
        Either.Right(body)
    } else {
        // A 404 whose body reads not found becomes Left("HTTP 404: not found"); with no error body
        // the text after the colon is empty.
        Either.Left("HTTP ${response.code()}: ${response.errorBody()?.string().orEmpty()}")
    }
} catch (e: IOException) {
    // Only network and JSON errors become Left. Any other exception, including coroutine
    // cancellation, propagates to the caller.
    Either.Left(e.toString())
} catch (e: JsonParseException) {
    Either.Left(e.toString())
}
