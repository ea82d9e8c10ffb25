/*
 * Stand-in for the Nielsen App SDK (com.nielsen.app.sdk, not served by any registry). It measures nothing:
 * it checks the app's metadata as the SDK requires (an "appid"), and logs what playback it is told about
 * under the tag "AppSdk".
 */
package com.nielsen.app.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AppSdk {
    private static final String TAG = "AppSdk";
    private final boolean valid;

    public AppSdk(Context context, JSONObject appInfo, IAppNotifier notifier) {
        // The notifier is neither kept nor ever called in this stub, unlike the Nielsen App SDK,
        // which reports its events to it.
        valid = context != null && appInfo != null && appInfo.optString("appid").length() > 0;
    }

    public boolean isValid() {
        return valid;
    }

    public void play(JSONObject channelInfo) {
        Log.i(TAG, "play " + channelInfo);
    }

    public void loadMetadata(JSONObject metadata) {
        Log.i(TAG, "metadata " + metadata);
    }

    public void setPlayheadPosition(long position) {
        Log.v(TAG, "playhead " + position);
    }

    public void stop() {
        Log.i(TAG, "stop");
    }

    public void end() {
        Log.i(TAG, "end");
    }
}
