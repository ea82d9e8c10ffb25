/*
 * Stand-in for the velmenix player engine (a video renderer that cannot run here; see README, "Stand-ins"):
 * only the members the app calls.
 */
package com.velmenix.android.item;

import java.net.URL;

/** A stream of a video item: its URL and video bitrate (bits per second). */
public class Stream {
    private final URL url;
    private final int videoBitrate;

    public Stream(URL url, int videoBitrate) {
        this.url = url;
        this.videoBitrate = videoBitrate;
    }

    public URL decodedURL() {
        return url;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }
}
