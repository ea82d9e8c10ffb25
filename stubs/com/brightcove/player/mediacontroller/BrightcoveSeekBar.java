/*
 * Stand-in for the Brightcove Player SDK: the controller's seek bar, with ad markers.
 */
package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

public class BrightcoveSeekBar extends SeekBar {
    private final List<Integer> markers = new ArrayList<>();

    public BrightcoveSeekBar(Context context) {
        super(context);
    }

    /** Marks a position (ms) on the bar, as for an ad cue point. */
    public void addMarker(int position) {
        // Markers are only stored in this stub, and nothing draws them, unlike the Brightcove
        // SDK's seek bar, which paints the ad cue points on its track.
        markers.add(position);
        invalidate();
    }

    public List<Integer> getMarkers() {
        return markers;
    }
}
