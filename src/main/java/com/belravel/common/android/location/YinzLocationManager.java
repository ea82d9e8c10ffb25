/*
 * Reports whether the network and GPS location providers are enabled; init must run first, because
 * both checks read the stored context.
 */
package com.belravel.common.android.location;

import android.content.Context;
import android.location.LocationManager;

/**
 * The device's location services.
 */
public final class YinzLocationManager {
    private static Context context;

    private YinzLocationManager() {
    }

    public static void init(Context ctx) {
        // The application context is kept, so a passed activity is not held by this static.
        context = ctx.getApplicationContext();
    }

    private static boolean enabled(String provider) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as disabled.
        return manager != null && manager.isProviderEnabled(provider);
    }

    public static boolean networkEnabled() {
        return enabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean gpsEnabled() {
        return enabled(LocationManager.GPS_PROVIDER);
    }
}
