/*
 * Stand-in for the Brightcove Player SDK: the video view's controls. Its seek bar follows the video's duration;
 * its listeners are registered on the video view's event emitter.
 */
package com.brightcove.player.mediacontroller;

import android.view.View;

import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.EventType;
import com.brightcove.player.view.BaseVideoView;

/**
 * Keeps a single seek bar in step: each emitted event sets its progress and any new positive
 * duration as its maximum; show and hide toggle only that bar.
 */
public class BrightcoveMediaController {
    private final BaseVideoView videoView;
    private final BrightcoveSeekBar seekBar;
    private boolean showing = true;

    public BrightcoveMediaController(BaseVideoView videoView) {
        this.videoView = videoView;
        seekBar = new BrightcoveSeekBar(videoView.getContext());
        seekBar.setMax(Math.max(videoView.getDuration(), 0));
        videoView.getEventEmitter().on(EventType.ANY, event -> {
            if (videoView.getDuration() > 0 && seekBar.getMax() != videoView.getDuration()) {
                seekBar.setMax(videoView.getDuration());
            }
            seekBar.setProgress(videoView.getCurrentPosition());
        });
    }

    public int addListener(String eventType, EventListener listener) {
        return videoView.getEventEmitter().on(eventType, listener);
    }

    public BrightcoveSeekBar getBrightcoveSeekBar() {
        return seekBar;
    }

    public void show() {
        showing = true;
        seekBar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        showing = false;
        seekBar.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return showing;
    }
}
