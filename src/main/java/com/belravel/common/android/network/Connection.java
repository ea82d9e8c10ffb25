/*
 * Holds one request's outcome and turns it into popup wording: code 0 selects the connection-error
 * text, and any other code selects the server-error text with the number in it, such as "(error
 * 503)".
 */
package com.belravel.common.android.network;

import java.io.InputStream;

/**
 * The outcome of a request: the HTTP status (0 when the server could not be reached) and the body stream.
 */
public class Connection {
    public int code;
    public InputStream stream;
    /**
     * ConnectionFactory sets this only together with code 0, when the request throws.
     */
    public Exception error;

    public static String errorPopupTitle(Connection connection) {
        return connection.code == 0 ? "Connection Error" : "Server Error";
    }

    public static String errorPopupMessage(Connection connection) {
        return connection.code == 0
                ? "The server could not be reached. Please check your connection and try again."
                : "The server could not provide this content (error " + connection.code + "). Please try again later.";
    }
}
