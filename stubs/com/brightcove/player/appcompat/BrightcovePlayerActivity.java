/*
 * Stand-in for the Brightcove Player SDK: the AppCompat base of player activities. The subclass sets
 * baseVideoView; playback stops when the activity is destroyed.
 */
package com.brightcove.player.appcompat;

import androidx.appcompat.app.AppCompatActivity;

import com.brightcove.player.view.BaseVideoView;

public class BrightcovePlayerActivity extends AppCompatActivity {
    public static final String TAG = "BrightcovePlayerActivity";

    protected BaseVideoView baseVideoView;

    /**
     * Only onDestroy is handled here, whereas the SDK's activity also passes its other lifecycle
     * events to the player.
     */
    @Override
    protected void onDestroy() {
        if (baseVideoView != null) {
            baseVideoView.stopPlayback();
            baseVideoView.clear();
        }
        super.onDestroy();
    }
}
