/*
 * Wraps a broadcast receiver for HDMI audio plug events: start registers it, stop unregisters it,
 * and each broadcast passes the plug state to the listener as a string. start and stop can be
 * called repeatedly, since the started flag skips a second register or unregister.
 */
package com.belravel.nba.mobile.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Follows the HDMI plug: the listener gets "1" when an HDMI display is plugged in and "0" when it is unplugged
 * (from the system's HDMI audio plug broadcast).
 */
public class HardwareObserver {
    /** Told of HDMI plug changes: "1" plugged, "0" unplugged. */
    public interface HardwareStateChangeListener {
        void onHardwareStateChange(String isHdmiPlugged);
    }

    private final Context context;
    private final HardwareStateChangeListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // A broadcast without the extra counts as 0, unplugged.
            int state = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0);
            listener.onHardwareStateChange(Integer.toString(state));
        }
    };
    private boolean started;

    public HardwareObserver(Context context, HardwareStateChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void start() {
        if (!started) {
            context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
            started = true;
        }
    }

    public void stop() {
        if (started) {
            // Unregistering a receiver that is not registered throws, and the started check keeps
            // this from happening.
            context.unregisterReceiver(receiver);
            started = false;
        }
    }
}
