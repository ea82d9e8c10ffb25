/*
 * Stand-in for Adobe's legacy media measurement class (com.adobe.adms.mediameasurement; not in the served
 * adobeMobileLibrary). It reports nothing: the calls go to the Android log, tag "ADMS_MediaMeasurement".
 */
package com.adobe.adms.mediameasurement;

import android.util.Log;

/**
 * Never read here; Adobe's class uses these settings to track and segment viewing at milestones.
 */
public class ADMS_MediaMeasurement {
    private static final String TAG = "ADMS_MediaMeasurement";
    private static final ADMS_MediaMeasurement INSTANCE = new ADMS_MediaMeasurement();

    public String trackMilestones;
    public boolean segmentByMilestones;

    public static ADMS_MediaMeasurement sharedInstance() {
        return INSTANCE;
    }

    public void open(String name, double length, String playerName) {
        Log.i(TAG, "open " + name + " " + length + " " + playerName);
    }

    public void play(String name, double offset) {
        Log.i(TAG, "play " + name + " " + offset);
    }

    public void stop(String name, double offset) {
        Log.i(TAG, "stop " + name + " " + offset);
    }

    public void close(String name) {
        Log.i(TAG, "close " + name);
    }
}
