/*
 * Wraps one ticket from the tickets response together with its event info, and exposes display
 * values derived from it: seat text, month and day of the delivery date, recipient names,
 * delivery-type flags and an overlay state for third-party orders. Every derived value is
 * recomputed from ticketInfo on each access; none is cached. A third-party PDF is fetched by
 * adding a GET request to the shared RequestQueue, and the bytes go to the caller's listener. The
 * caller then stores them with saveToInternalStorage under internalDirectory, and fileExists and
 * deleteFile look up files there by name.
 */
package com.dranotix.tickets.event_tickets

import android.webkit.URLUtil
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.event_tickets.TmxSingleTicketPresenter.ThirdPartyOrderState
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxInputStreamNetworkRequest
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import java.util.concurrent.TimeUnit

class TmxSingleTicketModel(
    private val internalDirectory: File,
    private val requestQueue: RequestQueue,
    val position: Int,
    var areTicketsLoading: Boolean,
    val ticketInfo: TmxEventTicketsResponseBody.EventTicket,
    private val userInfoManager: UserInfoManager,
    val eventInfo: TmxEventListModel.EventInfo
) {
    var downloadFileName: String? = null
    var downloadedPdfName: String? = null

    val ticketSource: EventSource
        get() = ticketInfo.source

    /**
     * Resolves the name against internalDirectory only; saveToInternalStorage uses the same check
     * before creating a file.
     */
    fun fileExists(downloadFileName: String): Boolean {
        return File(internalDirectory.absolutePath, downloadFileName).exists()
    }

    fun deleteFile(downloadFileName: String) {
        // Only the temporary third-party PDF is ever removed: the name is compared
        // case-insensitively with tempThirdPartyTicket.pdf, and any other name is ignored and its
        // file stays on disk.
        val tempFileName = String.format(Locale.getDefault(), "%s.pdf", "tempThirdPartyTicket")
        if (downloadFileName.equals(tempFileName, ignoreCase = true)) {
            val fileToDelete = File(internalDirectory.absolutePath, downloadFileName)
            if (fileToDelete.exists()) {
                fileToDelete.delete()
            }
        }
    }

    val eventName: String
        get() = ticketInfo.mEventName

    val eventDescription: String?
        get() = ticketInfo.mEventDescription

    fun getMonthFromDate(): String? {
        // Short month name of the parsed delivery date, upper-cased in the default locale, or null
        // when there is no parsable delivery date.
        return deliveryDate?.let { MONTH_FORMAT.format(it).uppercase(Locale.getDefault()) }
    }

    fun getDayFromDate(): String? {
        // Day of month without zero padding (5 rather than 05), taken from the same delivery date.
        return deliveryDate?.let { DAY_OF_MONTH_FORMAT.format(it) }
    }

    /**
     * <p>
     * Returns the delivery date time.
     * </p>
     *
     * @return - Delivery date time in a ZonedDateTime format. Null if not available.
     */
    val deliveryDate: ZonedDateTime?
        get() {
            // A missing delivery or date string gives null through the safe calls, and a string
            // that ISO_DATE_TIME cannot parse is swallowed and also gives null; the string is
            // parsed again on every access.
            try {
                return ticketInfo.mDelivery?.mDeliveryDate?.let {
                    ZonedDateTime.parse(it, ORIGINAL_FORMAT)
                }
            } catch (ignore: DateTimeParseException) {
                // Do nothing
            }
            return null
        }

    /**
     * <p>
     * Returns the event date time.
     * </p>
     *
     * @return - event date time in a ZonedDateTime format. Null if not available.
     */
    val eventDate: ZonedDateTime?
        get() = DateUtil.getEventStartDate(ticketInfo.mEventDate)


    val isTicketInProgress: Boolean
        get() {
            val eventDate = eventDate

            // toHours truncates toward zero and goes negative once the event has started, so past
            // events also pass the 72-hour check. For example, 72.9 hours left gives 72 and true,
            // while 80 hours gives false.
            val hoursRemaining = eventDate?.let {
                val difference = it.toInstant().toEpochMilli() -
                        Instant.now().toEpochMilli()
                TimeUnit.MILLISECONDS.toHours(difference)
            } ?: 0L

            // Both dates must parse; the 0L fallback for a missing event date is never what
            // decides the result, because the eventDate null check fails first.
            return deliveryDate != null &&
                    eventDate != null && hoursRemaining <= 72
        }

    fun getDisplayTextForLabel(label: String?): String {
        // Null, empty and URL-shaped labels all render as a dash, so a link stored in a label
        // field is never shown as text.
        return if (label == null || label.isEmpty() || URLUtil.isValidUrl(label)) {
            "-"
        } else label
    }

    val firstName: String?
        get() = ticketInfo.recipient?.mFirstName ?: ticketInfo.mTransfer?.recipient?.mFirstName

    val lastName: String?
        get() = ticketInfo.recipient?.mLastName ?: ticketInfo.mTransfer?.recipient?.mLastName

    fun shouldShowCountDownTimer(): Boolean =
        !ticketInfo.mDelivery?.mDeliveryDate.isNullOrEmpty() && countDownDuration > 0

    val countDownDuration: Long
        get() = if (!ticketInfo.mDelivery?.mDeliveryDate.isNullOrEmpty()) ticketInfo.durationToDeliveryDate else 0

    val isGeneralAdmission: Boolean
        @JvmName("isGeneralAdmission")
        get() = ticketInfo.isSeatTypeGA

    val seatInfo: String
        get() {
            val seatLabel = ticketInfo.mSeatLabel
            val seatQuantity = ticketInfo.mThirdPartySeatQty

            // RANGE seats, matched case-insensitively, show the single from-seat for quantity 1,
            // or from and thru joined by a hyphen for more (from 4 thru 7 gives 4-7). A RANGE with
            // quantity zero or below, a general-admission seat, or an empty label all fall through
            // to a dash.
            if (ticketInfo.mSeatType.equals("RANGE", ignoreCase = true)) {
                if (seatQuantity == 1) {
                    return ticketInfo.mThirdPartySeatFrom?.ifEmpty { "-" } ?: "-"
                } else if (seatQuantity > 1) {
                    return String.format(
                        Locale.getDefault(), "%s-%s",
                        ticketInfo.mThirdPartySeatFrom, ticketInfo.mThirdPartySeatThru
                    )
                }
            } else if (!isGeneralAdmission && !seatLabel.isNullOrEmpty()) {
                return seatLabel
            }

            return "-"
        }

    /**
     * Method to download an external ticket
     *
     * @param pdfUrl url of the third party pdf
     */
    fun downloadThirdPartyTicket(
        pdfUrl: String,
        listener: Response.Listener<ByteArray>,
        errorListener: Response.ErrorListener
    ) {

        // create request
        val request = TmxInputStreamNetworkRequest(
            Request.Method.GET,
            pdfUrl,
            errorListener,
            listener,
            null
        )

        // Volley runs the request off the calling thread, and the outcome arrives on listener or
        // errorListener; nothing is written to disk here.
        requestQueue.add(request)
    }

    /**
     * Method to save file to device's internal storage.
     *
     * @param response     byte array of PDF data
     * @param downloadFileName value of the filename to save the document as
     */
    fun saveToInternalStorage(response: ByteArray?, downloadFileName: String) {

        // create base directory
        val directory = File(internalDirectory.absolutePath)
        if (!directory.exists()) {
            // mkdir creates only the last directory level, not missing parents.
            directory.mkdir()
        }

        // create file
        val file = File(internalDirectory.absolutePath, downloadFileName)

        // write file
        try {

            // verify and create if file does not exist
            if (!fileExists(downloadFileName)) {
                file.createNewFile()
            }

            // The stream is opened without append, so any earlier file with this name is
            // overwritten. use closes the stream even if write throws. An IOException is only
            // logged and not rethrown, so callers get no signal that saving failed.
            FileOutputStream(file).use { it.write(response) }

        } catch (e: IOException) {
            Log.e("saveToInternalStorage", "Internal storage saving failed: " + e.message, e)
        }

    }

    fun isValidThirdPartyResale(): Boolean =
        ticketInfo.mThirdPartyResale && !ticketInfo.isVoidedOrder && !ticketInfo.isFakeTicket || isParkwhiz

    /**
     * Returns a boolean value indicating whether the ticket is Flash Seats or not
     */
    val isFlashSeats: Boolean
        get() = TmxConstants.sForceFlashSeats || ticketInfo.mDelivery?.mType == "FLASH"

    val isParkwhiz: Boolean
        get() = URLUtil.isValidUrl(ticketInfo.mSectionLabel)

    /**
     * Returns a boolean value indicating whether the ticket is UPS or not
     */
    val isUPS: Boolean
        get() = TmxConstants.sForceUps || ticketInfo.mDelivery?.mType == "UPS"

    val isSuperbowl: Boolean
        get() = ticketInfo.mDelivery?.mType == "WILLCALL"

    val deliveryTrackingNumber: String
        get() = ticketInfo.mDelivery?.mUPSTrackingNumber ?: TRACKING_NUMBER_UNAVAILABLE

    val deliveryUrl: String?
        get() = ticketInfo.mDelivery?.mThirdPartyUrl

    val isF2FExchangeEnabled: Boolean
        get() = ticketInfo.mIsF2FExchangeEnabled

    val isMobileTransfer: Boolean
        get() = ticketInfo.mDelivery?.mType == "MOBILE_TRANSFER"

    val ticketImageData: TicketImageData
        get() {
            val branding = ticketInfo.mHostBranding
            // With a branding header image, the header and sponsor images are used and the seventh
            // argument is false. Otherwise the event image link is used, with an empty sponsor
            // image and true. Both branches share the name, description, overlay state, streaming
            // flag and promoter branding.
            return if (branding != null && branding.headerImage != null)
                TicketImageData(
                    true,
                    eventName,
                    eventDescription,
                    branding.headerImage,
                    branding.sponsorImage,
                    overlayState,
                    false,
                    ticketInfo.mStreamingEvent,
                    ticketInfo.mPromoterBranding
                )
            else
                TicketImageData(
                    false,
                    eventName,
                    eventDescription,
                    ticketInfo.mEventImageLink,
                    "",
                    overlayState,
                    true,
                    ticketInfo.mStreamingEvent,
                    ticketInfo.mPromoterBranding
                )
        }

    fun getMemberId(): String = userInfoManager.memberId

    fun getAndroidWalletJwt(): String? {
        return ticketInfo.mDelivery?.androidWalletJwt
    }

    val linkForLiveStream: String?
        get() = ticketInfo.delivery?.mStreamUrl

    private val overlayState: ThirdPartyOrderState?
        get() = when {
            isValidThirdPartyResale() && ticketInfo.mOrderStatus != null -> when (ticketInfo.mOrderStatus) {
                "CONFIRMED" -> ThirdPartyOrderState.THIRD_PARTY_CONFIRMED
                "TICKET_NOTIFICATION" -> if (isFlashSeats || isUPS)
                    ThirdPartyOrderState.THIRD_PARTY_DELAYED
                else
                    ThirdPartyOrderState.THIRD_PARTY_NOTIFICATION
                else -> null
            }
            ticketInfo.mTransferStatus != null -> when (ticketInfo.mTransferStatus) {
                "TRANSFER PENDING" -> ThirdPartyOrderState.SENT
                "TRANSFER COMPLETE" -> ThirdPartyOrderState.COMPLETED
                else -> null
            }
            ticketInfo.mPostingStatus != null -> ticketInfo.mPostingStatus?.let {
                when (it) {
                    "SOLD" -> ThirdPartyOrderState.COMPLETED
                    "POSTED", "PENDING POSTED" -> ThirdPartyOrderState.POSTED
                    else -> null
                }
            }
            ticketInfo.isVoidedOrder || ticketInfo.isFakeTicket-> ThirdPartyOrderState.ERROR
            else -> null
        }

    private companion object {
        /**
         * These are getters, so each access builds a new formatter, and the month and day patterns
         * pick up the default locale as it stands at that moment.
         */
        val ORIGINAL_FORMAT: DateTimeFormatter
            get() = DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.of("UTC"))
        val MONTH_FORMAT: DateTimeFormatter
            get() = DateTimeFormatter.ofPattern("MMM", Locale.getDefault())
        val DAY_OF_MONTH_FORMAT: DateTimeFormatter
            get() = DateTimeFormatter.ofPattern("d", Locale.getDefault())
        @Deprecated("")
        const val TRACKING_NUMBER_UNAVAILABLE = "<unavailable>"
    }
}
