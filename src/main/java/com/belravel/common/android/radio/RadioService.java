/*
 * Holds a process-wide list of radio listeners behind static synchronized methods, so any thread
 * can add, remove, clear or count them. Adding the same listener twice keeps two entries, and
 * remove drops only the first of them.
 */
package com.belravel.common.android.radio;

import java.util.ArrayList;
import java.util.List;

/**
 * The radio's listeners: what follows the live radio (now-playing text, play buttons). A video player clears
 * them so the radio does not compete with the video.
 */
public final class RadioService {
    /** Told about the radio's playback. */
    public interface RadioListener {
        void onRadioStateChanged(boolean playing);
    }

    /**
     * The list holds strong references, so a listener stays reachable until it is removed or
     * cleared.
     */
    private static final List<RadioListener> LISTENERS = new ArrayList<>();

    private RadioService() {
    }

    public static synchronized void addRadioListener(RadioListener listener) {
        LISTENERS.add(listener);
    }

    public static synchronized void removeRadioListener(RadioListener listener) {
        LISTENERS.remove(listener);
    }

    public static synchronized void clearRadioListeners() {
        LISTENERS.clear();
    }

    public static synchronized int listenerCount() {
        return LISTENERS.size();
    }
}
