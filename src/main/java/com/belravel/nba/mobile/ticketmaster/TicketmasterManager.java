/*
 * Reports whether a Ticketmaster account is signed in; isAuthorized always answers false, so
 * callers always take the signed-out path.
 */
package com.belravel.nba.mobile.ticketmaster;

/**
 * The Ticketmaster account of the user. Ticketmaster sign-in is not rebuilt here, so no account is signed in.
 */
public final class TicketmasterManager {
    private TicketmasterManager() {
    }

    public static boolean isAuthorized() {
        return false;
    }
}
