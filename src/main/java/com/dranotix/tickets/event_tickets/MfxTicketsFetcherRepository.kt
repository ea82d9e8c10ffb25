/*
 * Resolves the token and member id this backend needs, then makes one Retrofit call through
 * ticketsResult. A token given by the caller is used as it is. Otherwise tokenManager is asked for
 * one for this backend on the IO dispatcher, and the member id is read from userInfoManager at
 * call time.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Fetches an event's tickets from the Microflex backend, which lists them per member: the member id
 * and, when the caller gives none, the Microflex token come from the signed-in fan.
 */
internal class MfxTicketsFetcherRepository(
    private val service: Service,
    private val tokenManager: TokenManager,
    private val userInfoManager: UserInfoManager
) : TicketsFetcherRepository {

    interface Service {
        /**
         * Unlike the other backends, the token header here is non-null, so a token is always
         * resolved before the call.
         */
        @GET("mfx/members/{memberId}/events/{eventId}/tickets")
        suspend fun fetchEventTickets(
            @Path("memberId") memberId: String,
            @Path("eventId") eventId: String,
            @Query("global_id") globalId: String,
            @Query("nfc_supported") isNfcSupported: Boolean,
            @Query("device_key_id") deviceKeyId: String?,
            @Query("device_key_signature") deviceKeySignature: String?,
            @Query("package_name") packageName: String?,
            @Header("Access-Token-Mfx") token: String
        ): Response<TmxEventTicketsResponseBody>
    }

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo, globalId: String, isNfcSupported: Boolean,
        deviceKeyId: String?, deviceKeySignature: String?, packageName: String?, token: String?,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> {
        // Asking the sign-in service for a token blocks, so it is done off the caller's thread.
        val mfxToken = token ?: withContext(Dispatchers.IO) {
            // Runs only when the caller passed no token, and the suspended caller resumes on its
            // own dispatcher once the token is back.
            tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX)
        }
        return ticketsResult {
            service.fetchEventTickets(
                userInfoManager.memberId, eventInfo.mEventId, globalId, isNfcSupported,
                deviceKeyId, deviceKeySignature, packageName, mfxToken
            )
        }
    }
}
