/*
 * Maps the JSON reply to a resale-initiation call onto Gson-bound classes, with one branch per
 * backend. The host branch carries prices, seats, and payout and refund options, and the archtics
 * branch carries ticket ids and a payout price. getPostingResult picks whichever branch is present
 * and returns it as a PostingResult. Through it, callers read ticket count, price, posting id, and
 * the analytics payout and refund methods without caring which backend answered. Missing sections
 * come back as 0, an empty string or null instead of raising a NullPointerException.
 */
package com.dranotix.tickets.resale;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dranotix.tickets.eventanalytic.AnalyticsConstants;

import java.util.ArrayList;
import java.util.List;

public class TmxInitiateResaleResponseBody {

    private static final String TAG = TmxInitiateResaleResponseBody.class.getSimpleName();

    @SerializedName("hostPosting")
    HostPosting mHostPosting;

    @SerializedName("archticsUpdated")
    boolean mArchticsUpdated;

    @SerializedName("empty")
    boolean mEmpty;

    @SerializedName("archticsPosting")
    ArchticsPosting mArchticsPosting;

    /**
     * Gson returns null for null or empty input. A malformed string throws JsonSyntaxException to
     * the caller, since nothing here catches it. Keys not declared below are ignored.
     */
    public static final TmxInitiateResaleResponseBody fromJson(final String json) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, TmxInitiateResaleResponseBody.class);
    }

    /**
     * Host wins when both branches are present. Returns null when neither is, so callers must
     * check before use.
     */
    PostingResult getPostingResult() {
        return mHostPosting == null ? mArchticsPosting : mHostPosting;
    }

    static class HostPosting implements PostingResult {

        @SerializedName("id")
        String mId;

        @SerializedName("posting_status")
        String mPostingStatus;

        @SerializedName("creation_date")
        String mCreationDate;

        @SerializedName("order_src")
        String mOrderSrc;

        @SerializedName("event_id")
        String mEventId;

        @SerializedName("quantity")
        int mQuantity;

        /**
         * Gson builds these nested classes through their no-arg constructors, so field
         * initializers act as defaults for absent keys. A reply without posting_items leaves this
         * list empty, but an explicit JSON null still replaces it.
         */
        @SerializedName("posting_items")
        List<PostingItem> mPostingItems = new ArrayList<>();

        @SerializedName("price")
        Price mPrice;

        @SerializedName("seller_fee")
        Price mSellerFee;

        @SerializedName("seller_payout")
        Price mSellerPayout;

        @SerializedName("payout_option")
        PayoutOption mPayoutOption;

        /**
         * Its type string decides getRefundMethod.
         */
        @SerializedName("clawback_option")
        ClawbackOption clawbackOption;

        /**
         * Its presence alone makes getPayoutMethod report a debit card, ahead of mPayoutOption.
         */
        @SerializedName("debit_payout_option")
        HostPosting.DebitPayoutOption debitPayoutOption;

        @SerializedName("buyer_cost")
        Price mBuyerCost;

        @SerializedName("order_id")
        String mOrderId;

        @SerializedName("debit_payout_option_disabled")
        boolean mDebitPayoutOptionDisabled;

        @Override
        public int getTicketCount() {
            return mQuantity;
        }

        @Override
        public String getPrice() {
            // A missing price object gives "", and a price object without an amount key also gives
            // its default "".
            return mPrice == null ? "" : mPrice.mAmount;
        }

        @Override
        public String getPostingId() {
            return mId;
        }

        @Override
        public AnalyticsConstants.PostingDetails.PaymentMethod getPayoutMethod() {
            if (debitPayoutOption != null) {
                return AnalyticsConstants.PostingDetails.PaymentMethod.DEBIT_CARD;
            } else if (mPayoutOption != null) {
                return AnalyticsConstants.PostingDetails.PaymentMethod.ACH;
            }
            return null;
        }

        @Override
        public AnalyticsConstants.PostingDetails.RefundMethod getRefundMethod() {
            // An absent clawback option is passed to the lookup as the empty string rather than
            // null.
            return AnalyticsConstants.PostingDetails.RefundMethod.getEnumByString(clawbackOption == null ? "" : clawbackOption.mType);
        }

        /**
         * Within this response body, only mType is read, by getRefundMethod.
         */
        final static class ClawbackOption {

            private static final String TAG = "ClawbackOption";

            @SerializedName("id")
            String mId;

            @SerializedName("type")
            String mType;

            @SerializedName("billing_id")
            String mBillingId;

            @SerializedName("is_clawback")
            boolean mIsClawback;

            @SerializedName("last_digits")
            String mLastDigits;

            @SerializedName("issuer")
            String mIssuer;

            @SerializedName("expire_month")
            int mMonth;

            @SerializedName("expire_year")
            int mYear;

            @SerializedName("first_name")
            String mFirstName;

            @SerializedName("last_name")
            String mLastName;

            @SerializedName("phone")
            Phone mPhone;

            @SerializedName("billing_address")
            BillingAddress mBillingAddress;

            @SerializedName("description")
            String mDescription;

            final static class BillingAddress {

                @SerializedName("line1")
                String mLineOne;

                @SerializedName("city")
                String mCity;

                @SerializedName("postal_code")
                String mPostalCode;

                @SerializedName("country")
                HostPosting.Country mCountry;

                @SerializedName("region")
                Region mRegion;

                final static class Region {

                    private static final String TAG = "Region";

                    @SerializedName("abbrev")
                    String mAbbrev = "";

                }
            }

            final static class Phone {
                private static final String TAG = "Phone";

                @SerializedName("number")
                String mNumber = "";
            }
        }

        final static class DebitPayoutOption {

            @Expose
            @SerializedName("id")
            private String id;

            @Expose
            @SerializedName("card_holder_name")
            private String cardHolderName;

            @Expose
            @SerializedName("validated")
            private boolean validated;

            @Expose
            @SerializedName("last_digits")
            private String lastDigits;

            @Expose
            @SerializedName("postal_code")
            private String postalCode;

            /**
             * Expiry is held as text here, while ClawbackOption holds its expiry as ints.
             */
            @Expose
            @SerializedName("expiry_month")
            private String expiryMonth;

            @Expose
            @SerializedName("expiry_year")
            private String expiryYear;

            public String getCardHolderName() {
                return cardHolderName;
            }

            public void setCardHolderName(String cardHolderName) {
                this.cardHolderName = cardHolderName;
            }


            public String getExpiryMonth() {
                return expiryMonth;
            }

            public void setExpiryMonth(String expiryMonth) {
                this.expiryMonth = expiryMonth;
            }

            public String getExpiryYear() {
                return expiryYear;
            }

            public void setExpiryYear(String expiryYear) {
                this.expiryYear = expiryYear;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLastDigits() {
                return lastDigits;
            }

            public void setLastDigits(String lastDigits) {
                this.lastDigits = lastDigits;
            }

            public String getPostalCode() {
                return postalCode;
            }

            public void setPostalCode(String postalCode) {
                this.postalCode = postalCode;
            }

            public boolean isValidated() {
                return validated;
            }

            public void setValidated(boolean validated) {
                this.validated = validated;
            }
        }

        /**
         * One seat in the posting. The defaults keep strings non-null and mark an absent
         * seat_index as -1.
         */
        static class PostingItem {

            private static final String TAG = "PostingItem";

            @SerializedName("section")
            String mSection = "";

            @SerializedName("row")
            String mRow = "";

            @SerializedName("seat")
            String mSeat = "";

            @SerializedName("seat_index")
            int mSeatIndex = -1;

            @SerializedName("barcode")
            String mBarcode = "";

            /**
             * Each item starts with its own empty Price, so a missing value reads as currency ""
             * and amount "".
             */
            @SerializedName("original_value")
            Price mOriginalValue = new Price();

            @SerializedName("last_sold_value")
            Price mLastSoldValue = new Price();
        }

        /**
         * Money as a currency code and a decimal amount string. Both default to "" when their keys
         * are absent.
         */
        static class Price {

            private static final String TAG = "Price";

            @SerializedName("currency")
            String mCurrency = "";

            @SerializedName("amount")
            String mAmount = "";
        }

        /**
         * Shared by billing addresses and payout options.
         */
        final static class Country {

            private static final String TAG = "Country";

            @SerializedName("id")
            String mId = "";

            @SerializedName("abbrev")
            String mAbbrev = "";

            @SerializedName("standard")
            String mStandard = "";
        }

        /**
         * Without a debit option present, this option's presence makes the host payout method ACH.
         */
        static class PayoutOption {


            private static final String TAG = "PayoutOption";

            @SerializedName("id")
            String mId;

            @SerializedName("last_digits")
            String mLastDigits;

            @SerializedName("first_name")
            String mFirstName;

            @SerializedName(value = "currency")
            String mCurrency;

            @SerializedName(value = "last_name")
            String mLastName;

            @SerializedName(value = "account_type")
            String mAccountType;

            @SerializedName(value = "country")
            Country mCountry;

            @SerializedName(value = "validated")
            boolean mValidated;

            @SerializedName(value = "routing")
            String mRouting;

        }
    }

    /**
     * Archtics posting. The ticket count comes from the size of the ticket id list, not from a
     * quantity field, and the price comes from the dollar string in payoutPrice.
     */
    static class ArchticsPosting implements PostingResult {

        @Expose
        @SerializedName("status")
        public String status;
        @Expose
        @SerializedName("posting_id")
        public String postingId;
        @Expose
        @SerializedName("pricing_model")
        public String pricingModel;
        @Expose
        @SerializedName("is_allow_splits")
        public boolean isAllowSplits;
        @Expose
        @SerializedName("payout_method")
        String payoutMethod;
        @Expose
        @SerializedName("expiration_offset")
        public int expirationOffset;
        @Expose
        @SerializedName("ticket_ids")
        List<String> ticketIds = null;

        @Expose
        @SerializedName("payout_price")
        public PayoutPrice payoutPrice;

        /**
         * value and valueDollars are read from separate keys. Only valueDollars feeds getPrice,
         * and nothing here converts between them.
         */
        static class PayoutPrice {
            @Expose
            @SerializedName("value")
            public int value;
            @Expose
            @SerializedName("currency")
            public String currency;
            @Expose
            @SerializedName(value = "valueDollars")
            String valueDollars;
        }

        @Override
        public int getTicketCount() {
            // An absent ticket_ids key leaves the list null, which counts as 0.
            return ticketIds == null ? 0 : ticketIds.size();
        }

        @Override
        public String getPrice() {
            // Returns "" without a payout price, but null when the price object lacks
            // valueDollars, since that field has no default.
            return payoutPrice == null ? "" : payoutPrice.valueDollars;
        }

        @Override
        public String getPostingId() {
            return postingId;
        }

        @Override
        public AnalyticsConstants.PostingDetails.PaymentMethod getPayoutMethod() {
            return getPayoutMethod(payoutMethod);
        }

        /**
         * Static, so it works without an instance. null stays null, "account_credit" gives
         * SELLER_CREDIT and "check" gives PERSONAL_CHECK. Every other string, unknown ones
         * included, gives ACH.
         */
        static AnalyticsConstants.PostingDetails.PaymentMethod getPayoutMethod(String archticsMethod) {
            if (archticsMethod == null) {
                return null;
            }
            switch (archticsMethod) {
                case "account_credit":
                    return AnalyticsConstants.PostingDetails.PaymentMethod.SELLER_CREDIT;
                case "check":
                    return AnalyticsConstants.PostingDetails.PaymentMethod.PERSONAL_CHECK;
                default:
                    return AnalyticsConstants.PostingDetails.PaymentMethod.ACH;
            }
        }

        @Override
        public AnalyticsConstants.PostingDetails.RefundMethod getRefundMethod() {
            return null;
        }

    }

    /**
     * Backend-neutral view returned by getPostingResult. Its payout and refund methods are the
     * enums in AnalyticsConstants.PostingDetails.
     */
    public interface PostingResult {
        int getTicketCount();

        String getPrice();

        String getPostingId();

        AnalyticsConstants.PostingDetails.PaymentMethod getPayoutMethod();

        AnalyticsConstants.PostingDetails.RefundMethod getRefundMethod();
    }
}
