/*
 * Stand-in for the carrier's private analytics SDK (com.telstra.tm.android, not served by any registry).
 * It reports nothing: the states it is sent are written to the Android log under the tag "TMMobile";
 * VOD tracking settings come from the real Adobe Mobile SDK.
 */
package com.telstra.tm.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adobe.mobile.Media;
import com.adobe.mobile.MediaSettings;

import java.util.Map;

public final class TMMobile {
    private static final String TAG = "TMMobile";
    private static TMMobileSupportedApps app;

    private TMMobile() {
    }

    public static void tmInitConfig(Context context, TMMobileSupportedApps supportedApp, String version,
                                    boolean debugLogging, boolean useStaging) {
        app = supportedApp;
        Log.i(TAG, "init " + supportedApp + " " + version);
    }

    public static void tmTrackState(String state, Map<String, Object> data) {
        Log.i(TAG, "state " + state + (data == null ? "" : " " + data));
    }

    public static void tmCollectLifecycleData(Activity activity) {
        Log.v(TAG, "lifecycle " + activity.getClass().getSimpleName());
    }

    public static MediaSettings tmConfigureVODTracking(String name, double length, String offset, String contentType) {
        return Media.settingsWith(name, length, String.valueOf(app), contentType);
    }

    public static void tmLiveStreamTuneIn(String streamName) {
        Log.i(TAG, "live tune-in " + streamName);
    }

    public static void tmLiveStreamKeepLive(String streamName) {
        Log.i(TAG, "live keep-alive " + streamName);
    }

    public static void tmLiveStreamTuneOut(String streamName, String secondsWatched) {
        Log.i(TAG, "live tune-out " + streamName + " " + secondsWatched);
    }
}
