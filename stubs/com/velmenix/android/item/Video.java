/*
 * Stand-in for the velmenix player engine (a video renderer that cannot run here; see README, "Stand-ins"):
 * only the members the app calls.
 */
package com.velmenix.android.item;

/** The content item of an embed code. */
public class Video {
    private final String embedCode;
    private final int duration;
    private final Stream stream;

    public Video(String embedCode, int duration, Stream stream) {
        this.embedCode = embedCode;
        this.duration = duration;
        this.stream = stream;
    }

    public String getEmbedCode() {
        return embedCode;
    }

    /** In ms. */
    public int getDuration() {
        return duration;
    }

    public Stream getStream() {
        return stream;
    }
}
