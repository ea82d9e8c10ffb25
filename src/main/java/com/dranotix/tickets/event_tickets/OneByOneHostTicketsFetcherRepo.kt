/*
 * Collects the order ids from the event and starts one order request per id in the given scope. It
 * waits for them all, then copies every ticket list into one response body in order-id order.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Fetches an event's host tickets order by order, all orders at once, and joins them into one
 * answer. One failed order fails the whole fetch, so no partial list is shown as complete.
 */
internal class OneByOneHostTicketsFetcherRepo(
    private val service: HostTicketsFetcherRepository.Service
) : TicketsFetcherRepository {

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo, globalId: String, isNfcSupported: Boolean,
        deviceKeyId: String?, deviceKeySignature: String?, packageName: String?, token: String?,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> {
        // Orders without an id are dropped and repeated ids are fetched once, so ids A, null, B, A
        // give requests for A and B. No ids at all gives a successful empty list.
        val orderIds = eventInfo.mHostOrders.orEmpty().mapNotNull { it.mOrderId }.distinct()
        val results = orderIds.map { orderId ->
            coroutineScope.async {
                ticketsResult {
                    service.fetchOrderTickets(
                        orderId, globalId, isNfcSupported, deviceKeyId, deviceKeySignature, packageName, token
                    )
                }
            }
        }.awaitAll()
        val joined = TmxEventTicketsResponseBody()
        joined.mTickets = ArrayList()
        for (result in results) {
            // The first Left in id order is returned. On success, with A giving 2 tickets and B
            // giving 3, the result holds 5 tickets with A's first.
            when (result) {
                is Either.Left -> return result
                is Either.Right -> result.value.mTickets?.let { joined.mTickets.addAll(it) }
            }
        }
        return Either.Right(joined)
    }
}
