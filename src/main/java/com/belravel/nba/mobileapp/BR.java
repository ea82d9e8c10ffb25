/*
 * Two int constants: _all is 0 and player is 11.
 */
package com.belravel.nba.mobileapp;

/** Ids of this module's data-binding variables, as its mapper names them. */
public class BR {
    public static final int _all = 0;

    public static final int player = 11;
}
