package com.belravel.common.android.network;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the app's server connections.
 */
public final class ConnectionFactory {
    /** Headers sent with every request. */
    public static final Map<String, String> DEFAULT_HEADERS = new HashMap<>();

    private ConnectionFactory() {
    }
}
