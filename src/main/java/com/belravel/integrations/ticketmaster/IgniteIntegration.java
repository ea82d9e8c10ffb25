/*
 * initIgniteIntegration stores the context in a static field; each call replaces the previous one.
 */
package com.belravel.integrations.ticketmaster;

import android.content.Context;

/**
 * The ticketing SDK's integration; it keeps the context the ticket screens start from.
 */
public final class IgniteIntegration {
    private static Context context;

    private IgniteIntegration() {
    }

    public static void initIgniteIntegration(Context ctx) {
        context = ctx;
    }
}
