/*
 * Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls.
 */
package com.brightcove.player.model;

public enum DeliveryType {
    HLS, DASH, MP4, UNKNOWN;

    /** The delivery type of a catalog source's MIME type. */
    public static DeliveryType fromMimeType(String type) {
        if (type == null) {
            return UNKNOWN;
        }
        switch (type) {
            case "application/x-mpegURL":
            case "application/vnd.apple.mpegurl":
                return HLS;
            case "application/dash+xml":
                return DASH;
            case "video/mp4":
                return MP4;
            default:
                return UNKNOWN;
        }
    }
}
