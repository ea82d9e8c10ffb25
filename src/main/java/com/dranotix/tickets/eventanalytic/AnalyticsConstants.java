/*
 * Holds enum values reported with resale postings: how a seller is paid out and how a seller is
 * charged back, the second parsed from a text type.
 */
package com.dranotix.tickets.eventanalytic;

/**
 * Values reported with resale analytics.
 */
public final class AnalyticsConstants {
    /**
     * This class is only a namespace, and the private constructor stops instances.
     */
    private AnalyticsConstants() {
    }

    public static final class PostingDetails {
        private PostingDetails() {
        }

        /** How the seller is paid out for a posting. */
        public enum PaymentMethod {
            DEBIT_CARD, ACH, SELLER_CREDIT, PERSONAL_CHECK
        }

        /** How a seller is charged back, from the clawback option type of a host posting. */
        public enum RefundMethod {
            CREDIT_CARD, DEBIT_CARD, BANK_ACCOUNT, NONE;

            /** Case-insensitive lookup; an empty or unknown type gives NONE. */
            public static RefundMethod getEnumByString(String type) {
                for (RefundMethod method : values()) {
                    // Matches ignoring case, so "bank_account" gives BANK_ACCOUNT. A null type
                    // matches nothing, since equalsIgnoreCase(null) is false.
                    if (method.name().equalsIgnoreCase(type)) {
                        return method;
                    }
                }
                return NONE;
            }
        }
    }
}
