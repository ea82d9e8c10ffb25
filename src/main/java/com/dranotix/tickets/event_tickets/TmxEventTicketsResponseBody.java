/*
 * Gson maps the tickets answer onto public fields. A key missing from the JSON leaves the Java
 * default (null for objects and strings, 0 or false for primitives), and unknown keys are ignored.
 * EventTicket adds plain getters and small derived checks: delivery countdown, seat type, voided
 * order, will-call and delayed delivery. TranslatableText picks a label's text in the device
 * language and falls back to the default text.
 */
package com.dranotix.tickets.event_tickets;

import android.content.res.Resources;

import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket;
import com.google.gson.annotations.SerializedName;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;

/**
 * Gson mapping of the tickets of one event, as the ticket backends return them.
 */
public class TmxEventTicketsResponseBody {
    /**
     * Null, not empty, when the answer has no tickets key; callers such as the order-by-order
     * fetcher check for it.
     */
    @SerializedName("tickets") public List<EventTicket> mTickets;

    public static class EventTicket {
        @SerializedName("ticket_id") public String mTicketId;
        @SerializedName("event_id") public String mEventId;
        @SerializedName("event_name") public String mEventName;
        @SerializedName("artist_id") public String mArtistId;
        @SerializedName("artist_name") public String mArtistName;
        /** The resale listing this ticket is on, if it is posted. */
        @SerializedName("posting_id") public String mPostingId;
        /** How many tickets of the order are listed for resale. */
        @SerializedName("resale_listed_count") public int mResaleListedCount;
        @SerializedName("event_description") public String mEventDescription;
        /**
         * Typed as the event list's EventDate, so the same date structure is shared with event
         * lists.
         */
        @SerializedName("event_date") public EventDate mEventDate;
        @SerializedName("venue") public String mVenue;
        @SerializedName("event_image") public String mEventImageLink;
        @SerializedName("source") public EventSource mSource;
        @SerializedName("delivery") public Delivery mDelivery;
        @SerializedName("transfer") public Transfer mTransfer;
        @SerializedName("recipient") public Recipient mRecipient;
        @SerializedName("section_label") public String mSectionLabel;
        @SerializedName("row_label") public String mRowLabel;
        @SerializedName("seat_label") public String mSeatLabel;
        @SerializedName("seat_type") public String mSeatType;
        @SerializedName("third_party_seat_from") public String mThirdPartySeatFrom;
        @SerializedName("third_party_seat_thru") public String mThirdPartySeatThru;
        /**
         * Primitive, so an absent quantity reads as 0, not null.
         */
        @SerializedName("third_party_seat_qty") public int mThirdPartySeatQty;
        /**
         * The primitive booleans of this class read false when their key is absent.
         */
        @SerializedName("third_party_resale") public boolean mThirdPartyResale;
        @SerializedName("f2f_exchange_enabled") public boolean mIsF2FExchangeEnabled;
        @SerializedName("host_branding") public HostBranding mHostBranding;
        @SerializedName("hostv3_branding") public HostV3Branding mHostV3Branding;
        @SerializedName("streaming_event") public boolean mStreamingEvent;
        @SerializedName("promoter_branding") public PromoterBranding mPromoterBranding;
        @SerializedName("order_status") public String mOrderStatus;
        @SerializedName("transfer_status") public String mTransferStatus;
        @SerializedName("posting_status") public String mPostingStatus;
        @SerializedName("delivery_service_type") public String mDeliveryServiceType;
        @SerializedName("render_status") public String mRenderStatus;
        @SerializedName("ticket_type_description") public String mTicketTypeDescription;
        /**
         * An object with translations, unlike the plain ticket_type_description string above.
         */
        @SerializedName("ticket_type") public TranslatableText mTicketType;
        @SerializedName("vip_text") public String mVipText;
        @SerializedName("entry_gate") public String mEntryGate;
        @SerializedName("barcode") public String mBarcode;
        @SerializedName("barcode_url") public String mBarcodeUrl;
        @SerializedName("assign") public AssignSecureTicket mAssign;
        @SerializedName("fan_info") public FanInfo mFanInfo;
        /**
         * Both lists stay null when their keys are absent.
         */
        @SerializedName("seat_attributes") public List<SeatAttributes> mSeatAttributes;
        @SerializedName("added_values") public List<AddedValue> mAddedValues;
        /** Placeholder shown while the real tickets are not yet available. */
        @SerializedName("fake_ticket") public boolean mIsFakeTicket;

        /**
         * The getters return the mapped fields as they are, so each may be null.
         */
        public EventSource getSource() {
            return mSource;
        }

        public Delivery getDelivery() {
            return mDelivery;
        }

        public Recipient getRecipient() {
            return mRecipient;
        }

        /**
         * Milliseconds from now until the delivery date: negative once it has passed, 0 when there
         * is no readable delivery date.
         */
        public long getDurationToDeliveryDate() {
            // No delivery or no date gives 0, the same as a date exactly now.
            if (mDelivery == null || mDelivery.mDeliveryDate == null) return 0;
            try {
                // ISO_DATE_TIME needs an offset or zone here: a string with one parses, while a
                // local date-time without an offset throws and gives 0.
                ZonedDateTime delivery = ZonedDateTime.parse(mDelivery.mDeliveryDate, DateTimeFormatter.ISO_DATE_TIME);
                // A delivery one hour ahead gives 3,600,000, and one an hour past gives
                // -3,600,000.
                return delivery.toInstant().toEpochMilli() - Instant.now().toEpochMilli();
            } catch (DateTimeParseException e) {
                return 0;
            }
        }

        /**
         * Compared ignoring case with the constant first, so gA matches and a null seat type gives
         * false.
         */
        public boolean isSeatTypeGA() {
            return "GA".equalsIgnoreCase(mSeatType);
        }

        /**
         * The same null-safe, case-insensitive test, applied to the order status.
         */
        public boolean isVoidedOrder() {
            return "VOIDED".equalsIgnoreCase(mOrderStatus);
        }

        public boolean isFakeTicket() {
            return mIsFakeTicket;
        }

        /** Will-call delivery, as for the big final. */
        public boolean isSuperbowl() {
            // Unlike the seat and order checks, this comparison is case-sensitive, so willcall
            // does not match; a null type gives false.
            return mDelivery != null && "WILLCALL".equals(mDelivery.mType);
        }

        public boolean isInDelayedStatus() {
            // Also case-sensitive, and false when there is no delivery.
            return mDelivery != null && "DELAYED".equals(mDelivery.mThirdPartyStatus);
        }

        public String getBarcode() {
            return mBarcode;
        }

        public String getBarcodeUrl() {
            return mBarcodeUrl;
        }

        public AssignSecureTicket getAssign() {
            return mAssign;
        }

        public String getVipText() {
            return mVipText;
        }

        /**
         * Returns the translatable ticket type; call toText on it to get a string.
         */
        public TranslatableText getMTicketType() {
            return mTicketType;
        }

        public String getEntryGate() {
            return mEntryGate;
        }

        public HostV3Branding getHostv3Branding() {
            return mHostV3Branding;
        }

        public List<AddedValue> getAddedValues() {
            return mAddedValues;
        }

        /**
         * No fields are mapped, so a present host v3 branding object becomes an empty instance and
         * an absent one stays null; only its presence can be tested.
         */
        public static class HostV3Branding {
        }
    }

    /**
     * The delivery checks on EventTicket compare type and third-party status exactly.
     */
    public static class Delivery {
        @SerializedName("delivery_date") public String mDeliveryDate;
        /** "FLASH", "UPS", "WILLCALL", "MOBILE_TRANSFER", ... */
        @SerializedName("type") public String mType;
        @SerializedName("ups_tracking_number") public String mUPSTrackingNumber;
        @SerializedName("third_party_url") public String mThirdPartyUrl;
        @SerializedName("third_party_status") public String mThirdPartyStatus;
        @SerializedName("stream_url") public String mStreamUrl;
        /** BARCODE, NFC, ROTATING_SYMBOLOGY or NFC_ROTATING_SYMBOLOGY. */
        @SerializedName("segment_type") public String segmentType;
        @SerializedName("secure_token") public String secureToken;
        @SerializedName("android_wallet_jwt") public String mAndroidWalletJwt;
        /**
         * Boxed, so it has three states: null when the key is absent, otherwise true or false.
         */
        @SerializedName("binding_required") public Boolean mBindingRequired;

        public String getAndroidWalletJwt() {
            return mAndroidWalletJwt;
        }

        public Boolean getBindingRequired() {
            return mBindingRequired;
        }
    }

    /**
     * The label carries translations, while the value is a plain string.
     */
    public static class SeatAttributes {
        @SerializedName("label") public TranslatableText mLabel;
        @SerializedName("value") public String value;

        public TranslatableText getLabel() {
            return mLabel;
        }
    }

    /**
     * The transfer has its own recipient, separate from the ticket's top-level recipient field.
     */
    public static class Transfer {
        @SerializedName("recipient") public Recipient recipient;
    }

    public static class Recipient {
        @SerializedName("first_name") public String mFirstName;
        @SerializedName("last_name") public String mLastName;
    }

    public static class HostBranding {
        @SerializedName("header_image") public String headerImage;
        @SerializedName("sponsor_image") public String sponsorImage;
    }

    /**
     * Like HostV3Branding, it maps no fields and so records presence only.
     */
    public static class PromoterBranding {
    }

    /**
     * Each fan field is a plain string that may be null.
     */
    public static class FanInfo {
        @SerializedName("id") public String id;
        @SerializedName("title") public String title;
        @SerializedName("first_name") public String firstName;
        @SerializedName("last_name") public String lastName;
    }

    /**
     * Maps no fields, so an added_values list tells only how many entries came.
     */
    public static class AddedValue {
    }

    /**
     * A label sent with translations; shown in the language of the given resources.
     */
    public static class TranslatableText {
        @SerializedName("text") public String mText;
        @SerializedName("translations") public Map<String, String> mTranslations;

        public String toText(Resources resources) {
            // Only the language of the first locale is used, so fr-CA and fr-FR both look up fr.
            String language = resources.getConfiguration().getLocales().get(0).getLanguage();
            String translated = mTranslations == null ? null : mTranslations.get(language);
            // With translations {fr: Porte}, a French device gets Porte. Any other language, or a
            // null map, falls back to text and then to empty.
            if (translated != null) return translated;
            return mText == null ? "" : mText;
        }
    }
}
