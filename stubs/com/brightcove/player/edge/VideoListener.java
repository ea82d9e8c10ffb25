/*
 * Stand-in for the Brightcove Player SDK: the answer of a catalog look-up, on the main thread.
 */
package com.brightcove.player.edge;

import android.util.Log;

import com.brightcove.player.model.Video;

public abstract class VideoListener {
    public abstract void onVideo(Video video);

    /** The look-up failed: the catalog's error text. */
    public void onError(String error) {
        Log.e("Catalog", "video look-up failed: " + error);
    }
}
