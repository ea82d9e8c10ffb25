/*
 * init stores the application context in a static field rather than the caller's own context, so
 * an activity passed to init is not kept alive by it.
 */
package com.belravel.nba.mobile.util;

import android.content.Context;

import com.belravel.common.android.ads.AdExtrasInterface;

/**
 * Custom parameter targeting for Google ad requests.
 */
public class GoogleCPTManager implements AdExtrasInterface {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
