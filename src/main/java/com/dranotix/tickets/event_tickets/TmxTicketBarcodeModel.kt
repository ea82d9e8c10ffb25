/*
 * Derives barcode-screen display values from one EventTicket. It picks which number to encode from
 * the delivery segment type, builds heading, section, row and seat text with "-" placeholders,
 * maps fan info and seat attributes into customer and seat data, and builds a wallet save URL.
 * Every property reads eventTicket at the moment it is accessed, so assigning a new eventTicket
 * changes all later results without any reset step.
 */
package com.dranotix.tickets.event_tickets

import android.content.res.Resources
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.Delivery
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.SeatAttributes
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import java.util.Locale

class TmxTicketBarcodeModel(var eventTicket: EventTicket) {

    val isForTheSuperbowl: Boolean
        get() {
            val delivery = eventTicket.getDelivery()
            return delivery?.mType == "WILLCALL"
        }

    val assign: AssignSecureTicket?
        get() = eventTicket.getAssign()

    /**
     * Returns true if ticket is in delayed status, otherwise returns false.
     */
    val isTicketDelayed: Boolean
        get() = eventTicket.isInDelayedStatus()

    val segmentType: String?
        get() {
            return eventTicket.mDelivery?.segmentType
        }

    /**
     * Names are matched case-insensitively against the delivery's segmentType string, here and in
     * TmxTicketAccessModel.isSafetix.
     */
    enum class SegmentType {
        BARCODE,
        NFC,
        ROTATING_SYMBOLOGY,
        NFC_ROTATING_SYMBOLOGY
    }

    /**
     * "barcode" or "nfc" gives the plain barcode; either rotating type prefers the secure token;
     * an unrecognised non-empty type such as "QR" gives ""; a null or empty type falls back to the
     * secure token or barcode.
     */
    val appropriateBarcodeNumber: String?
        get() {
            val segmentType = segmentType
            return when {
                SegmentType.BARCODE.name.equals(segmentType, true)
                        || SegmentType.NFC.name.equals(segmentType, true) -> eventTicket.getBarcode()
                SegmentType.ROTATING_SYMBOLOGY.name.equals(segmentType, true)
                        || SegmentType.NFC_ROTATING_SYMBOLOGY.name.equals(
                    segmentType,
                    true
                ) -> secureTokenOrBarcode
                !segmentType.isNullOrEmpty() ->
                    "" // Unknown segment type: no barcode number.
                else -> secureTokenOrBarcode
            }
        }

    /**
     * An empty secure token is treated like a missing one, so the plain barcode is returned
     * instead.
     */
    private val secureTokenOrBarcode: String?
        get() {
            val secureToken = eventTicket.mDelivery?.secureToken
            return if (secureToken.isNullOrEmpty()) barcode
            else secureToken
        }

    val barcode: String?
        get() = eventTicket.getBarcode()

    val barcodeUrl: String?
        get() = eventTicket.getBarcodeUrl()

    val renderStatus: String?
        get() = eventTicket.mRenderStatus

    fun getTicketHeading(resources: Resources): String {
        val vipText = eventTicket.vipText
        val ticketTypeDescription = eventTicket.mTicketTypeDescription
        val ticketType = eventTicket.getMTicketType()

        return when {
            // vipText is used only when both posting and transfer status are "AVAILABLE" or "NOT
            // AVAILABLE", compared case-insensitively; posting "POSTED", for example, falls
            // through to the description, then to the ticket type text, and finally to "".
            !vipText.isNullOrEmpty()
                    && ("AVAILABLE".equals(eventTicket.mPostingStatus, true) || "NOT AVAILABLE".equals(eventTicket.mPostingStatus, true))
                    && ("AVAILABLE".equals(eventTicket.mTransferStatus, true) || "NOT AVAILABLE".equals(eventTicket.mTransferStatus, true)) ->
                vipText
            !ticketTypeDescription.isNullOrEmpty() -> ticketTypeDescription
            ticketType != null -> ticketType.toText(resources)
            else -> ""
        }
    }

    val customerData: TMXCustomerData?
        get() {
            val fanInfo = eventTicket.mFanInfo

            // Null when the ticket has no fan info; otherwise its id and title, first name and
            // last name are copied across.
            return fanInfo?.let {
                (TMXCustomerData(
                    it.id,
                    TMXCustomerData.CustomerDisplayName(
                        it.title,
                        it.firstName,
                        it.lastName
                    )
                ))
            }
        }

    fun getSeatData(resources: Resources): TMXSeatData? {
        val attributes = eventTicket.mSeatAttributes
        // Null when there are no seat attributes; an empty attribute list gives seat data with no
        // restrictions.
        return attributes?.let { TMXSeatData(getSeatAttributesMappedToSeatRestrictions(it, resources)) }
    }

    private fun getSeatAttributesMappedToSeatRestrictions(
        seatAttributes: List<SeatAttributes>,
        resources: Resources
    ): List<TMXSeatData.SeatRestriction> {
        val list: MutableList<TMXSeatData.SeatRestriction> = mutableListOf()
        seatAttributes.forEach {
            // A missing label or value becomes "", so each attribute yields exactly one
            // restriction, in input order.
            list.add(TMXSeatData.SeatRestriction(it.getLabel()?.toText(resources) ?: "", it.value ?: ""))
        }
        return list
    }

    val entryGate: String?
        get() = eventTicket.getEntryGate()

    val sectionInfo: String
        get() = if (eventTicket.mSectionLabel.isNullOrEmpty()) "-" else eventTicket.mSectionLabel

    val rowInfo: String
        get() = if (eventTicket.mRowLabel.isNullOrEmpty()) "-" else eventTicket.mRowLabel

    val seatInfo: String
        get() = run {
            // A "RANGE" seat type is checked first: quantity 1 shows the start seat or "-",
            // quantity 3 with seats "10" to "12" gives "10-12", and 0 or less gives "-". Otherwise
            // a "GA" seat type or a missing label shows "-".
            when {
                "RANGE".equals(eventTicket.mSeatType, true) ->
                    if (eventTicket.mThirdPartySeatQty == 1) {
                        if (eventTicket.mThirdPartySeatFrom.isNullOrEmpty()) "-"
                        else eventTicket.mThirdPartySeatFrom
                    } else if (eventTicket.mThirdPartySeatQty > 1) {
                        java.lang.String.format(
                            Locale.getDefault(),
                            "%s-%s",
                            eventTicket.mThirdPartySeatFrom,
                            eventTicket.mThirdPartySeatThru
                        )
                    } else "-"
                eventTicket.mSeatLabel.isNullOrEmpty()
                        || "GA".equals(eventTicket.mSeatType, true) -> "-"
                else -> eventTicket.mSeatLabel
            }
        }

    val seatType: String?
        get() = eventTicket.mSeatType

    val deliveryServiceType: String?
        get() = eventTicket.mDeliveryServiceType

    val delivery: Delivery?
        get() = eventTicket.getDelivery()

    val hostV3Branding: EventTicket.HostV3Branding?
        get() = eventTicket.hostv3Branding

    val saveToAndroidPayUrl: String
        get() {
            val saveToAndroidPayUrlBuilder = StringBuilder()
            // The JWT is appended only when it is non-empty; without one the result is this base
            // address alone.
            saveToAndroidPayUrlBuilder.append("https://pay.google.com/gp/v/save/")
            val androidWalletJwt = androidWalletJwt
            if (!androidWalletJwt.isNullOrEmpty()) {
                saveToAndroidPayUrlBuilder.append(androidWalletJwt)
            }
            return saveToAndroidPayUrlBuilder.toString()
        }

    val androidWalletJwt: String?
        get() = eventTicket.mDelivery?.getAndroidWalletJwt()

    /**
     * False when there is no delivery or its binding flag is null.
     */
    val bindingRequired: Boolean
        get() = eventTicket.mDelivery?.getBindingRequired() == true

    val eventStartTime: String?
        get() = eventTicket.mEventDate?.mDateTimeUtc

    val ticketSource: EventSource?
        get() = eventTicket.getSource()
}
