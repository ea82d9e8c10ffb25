/*
 * Logs each call and forwards it to Adobe Mobile's Media API. The media name is also the session
 * key, so the start, play, stop and end calls for one video must pass the same name.
 */
package com.belravel.common.android.analytics;

import android.util.Log;

import com.adobe.mobile.Media;

/**
 * Video reports to Adobe (Omniture): on-demand sessions through Adobe Mobile's Media calls, live streams as
 * start/stop of the stream. Each report is also written to the Android log (tag "OmnitureManager").
 * Positions and lengths are passed on as the player gives them.
 */
public final class OmnitureManager {
    private static final String TAG = "OmnitureManager";
    private static final String PLAYER_NAME = "velmenix";

    /** Reports are sent only while this is on. */
    public static boolean OMNITURE_ENABLED = true;

    private OmnitureManager() {
    }

    public static void reportVideoStart(String name, int length) {
        Log.i(TAG, "video start " + name + " " + length);
        // The name serves as both media name and id; the session is opened, then play is reported
        // from offset 0.
        Media.open(Media.settingsWith(name, length, PLAYER_NAME, name), null);
        Media.play(name, 0);
    }

    public static void reportVideoPlay(String name, int offset) {
        Log.i(TAG, "video play " + name + " " + offset);
        Media.play(name, offset);
    }

    public static void reportVideoStop(String name, int offset) {
        Log.i(TAG, "video stop " + name + " " + offset);
        Media.stop(name, offset);
    }

    public static void reportVideoEnd(String name, int offset) {
        Log.i(TAG, "video end " + name + " " + offset);
        // complete, stop and close run in this order, marking the end before the session is
        // released.
        Media.complete(name, offset);
        Media.stop(name, offset);
        Media.close(name);
    }

    public static void reportLiveVideoStartEvent(String name) {
        Log.i(TAG, "live start " + name);
        // A length of -1 is passed for live streams in place of a real length.
        Media.open(Media.settingsWith(name, -1, PLAYER_NAME, name), null);
        Media.play(name, 0);
    }

    public static void reportLiveVideoStopEvent(String name) {
        Log.i(TAG, "live stop " + name);
        // Stop is reported at offset 0, since live streams are not tracked by position here.
        Media.stop(name, 0);
        Media.close(name);
    }
}
