/*
 * Defines how an event's tickets are fetched and a factory that picks the fetcher from the event's
 * source. Factory.create sends ARCHTICS and MICROFLEX events to their own repositories, and every
 * other source to a host repository. The host case is split again by region, the ICCP config flag
 * and whether the event has host order ids. Callers get a repository from the factory, then call
 * fetchTickets, which returns either a String or the parsed response body.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

/**
 * Fetches tickets for a event
 */
internal interface TicketsFetcherRepository {
    /**
     * The NFC flag and the device-key, package and token arguments default to false or null, so
     * callers that don't use them can leave them out.
     */
    suspend fun fetchTickets(eventInfo: TmxEventListModel.EventInfo,
                             globalId: String,
                             isNfcSupported: Boolean = false,
                             deviceKeyId: String? = null,
                             deviceKeySignature: String? = null,
                             packageName: String? = null,
                             token: String? = null,
                             coroutineScope: CoroutineScope): Either<String, TmxEventTicketsResponseBody>

    class Factory(private val configManager: ConfigManager) {
        fun create(eventInfo: TmxEventListModel.EventInfo, retrofit: Retrofit, tokenManager: TokenManager, userInfoManager: UserInfoManager): TicketsFetcherRepository {
            // True only when mHostOrders is non-null and at least one order has a non-null
            // mOrderId; a null list gives null, which `== true` turns into false.
            val hasHostOrderIds = eventInfo.mHostOrders?.any { order -> order.mOrderId != null } == true
            return when (eventInfo.mSource) {
                EventSource.ARCHTICS -> {
                    createForArchtics(retrofit)
                }
                EventSource.MICROFLEX -> {
                    createForMfx(retrofit, tokenManager, userInfoManager)
                }
                else -> {
                    createForHost(
                        retrofit, configManager.shouldUseICCPFetchTickets(), hasHostOrderIds
                    )
                }
            }
        }

        private fun createForHost(retrofit: Retrofit, useICCPFetchTickets: Boolean, eventHasHostOrderIds: Boolean): TicketsFetcherRepository {
            val hostFetcherService = retrofit.create(HostTicketsFetcherRepository.Service::class.java)
            // Example: a US config with ICCP off and one order id gives
            // OneByOneHostTicketsFetcherRepo. Canada with ICCP on, or any region other than US or
            // Canada, gives HostTicketsFetcherRepository.
            return if ((configManager.isUS() || configManager.isCanada()) && (!useICCPFetchTickets && eventHasHostOrderIds)) {
                OneByOneHostTicketsFetcherRepo(hostFetcherService)
            } else {
                HostTicketsFetcherRepository(hostFetcherService)
            }
        }

        private fun createForArchtics(retrofit: Retrofit): TicketsFetcherRepository {
            val service = retrofit.create(ArchticsTicketsFetcherRepository.Service::class.java)
            return ArchticsTicketsFetcherRepository(service)
        }

        // This is the only repository that receives the token and user info managers.
        private fun createForMfx(retrofit: Retrofit, tokenManager: TokenManager, userInfoManager: UserInfoManager): TicketsFetcherRepository {
            val service = retrofit.create(MfxTicketsFetcherRepository.Service::class.java)
            return MfxTicketsFetcherRepository(service, tokenManager, userInfoManager)
        }
    }
}
