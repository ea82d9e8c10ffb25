/*
 * Declares the overlay states a single ticket card can carry, from third-party confirmation
 * through sending, posting, completion or error.
 */
package com.dranotix.tickets.event_tickets;

/**
 * Presenter of one ticket card.
 */
public class TmxSingleTicketPresenter {

    /** Overlay shown on a ticket card for its order, transfer or posting state. */
    public enum ThirdPartyOrderState {
        THIRD_PARTY_CONFIRMED, THIRD_PARTY_DELAYED, THIRD_PARTY_NOTIFICATION, SENT, COMPLETED, POSTED, ERROR
    }
}
