/*
 * Stand-in for the Brightcove Player SDK: picture-in-picture for the registered player activity. When the user
 * leaves it (onUserLeaveHint) while a video plays, it asks the activity to enter picture-in-picture; the
 * controls are hidden while in it.
 */
package com.brightcove.player.pictureinpicture;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.util.Rational;

import com.brightcove.player.view.BaseVideoView;

/**
 * One shared instance tracks the last registered activity and view; leaving during playback on
 * Android O or later requests picture-in-picture at a fixed 16:9, logging refusals, and mode
 * changes hide or show the controls.
 */
public class PictureInPictureManager {
    private static final String TAG = "PictureInPictureManager";
    private static final PictureInPictureManager INSTANCE = new PictureInPictureManager();

    private Activity activity;
    private BaseVideoView videoView;
    private boolean inPictureInPicture;

    public static PictureInPictureManager getInstance() {
        return INSTANCE;
    }

    public void registerActivity(Activity activity, BaseVideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    public void unregisterActivity(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            this.videoView = null;
            inPictureInPicture = false;
        }
    }

    public boolean isInPictureInPictureMode() {
        return inPictureInPicture;
    }

    public void onUserLeaveHint() {
        if (activity == null || videoView == null || !videoView.isPlaying()
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        try {
            activity.enterPictureInPictureMode(new PictureInPictureParams.Builder()
                    .setAspectRatio(new Rational(16, 9)).build());
        } catch (RuntimeException e) {
            Log.w(TAG, "picture-in-picture refused", e);
        }
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        inPictureInPicture = isInPictureInPictureMode;
        if (videoView != null && videoView.getMediaController() != null) {
            if (isInPictureInPictureMode) {
                videoView.getMediaController().hide();
            } else {
                videoView.getMediaController().show();
            }
        }
    }
}
