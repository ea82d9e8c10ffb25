/*
 * Stand-in for the Brightcove Player SDK (not served by any registry; a video renderer). It decodes nothing: it
 * plays the added video on a clock, on the main thread, and emits the SDK's events as a player would:
 * didSetVideo and readyToPlay when a video is added, play/didPlay on start, progress every second with the
 * playhead, completed at the end, pause/didPause, stop. A video without sources gives sourceNotFound; a source
 * that is not http(s) or file gives an error event (property Event.ERROR, the Throwable).
 */
package com.brightcove.player.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseVideoView extends FrameLayout {
    /** How often progress is emitted while playing, in ms. */
    public static final int PROGRESS_INTERVAL = 1000;

    private final EventEmitter eventEmitter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Video> playlist = new ArrayList<>();
    private Video current;
    private long position;
    private boolean playing;
    private BrightcoveMediaController mediaController;
    private final Runnable tick = this::tick;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        eventEmitter = new EventEmitter(context);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void add(Video video) {
        playlist.add(video);
        if (current == null) {
            setCurrent(video);
        }
    }

    public List<Video> getList() {
        return playlist;
    }

    public Video getCurrentVideo() {
        return current;
    }

    private void setCurrent(Video video) {
        current = video;
        position = 0;
        Map<String, Object> properties = new HashMap<>();
        properties.put(Event.VIDEO, video);
        eventEmitter.emit(EventType.DID_SET_VIDEO, properties);
        Source source = video.firstSource();
        if (source == null) {
            eventEmitter.emit(EventType.SOURCE_NOT_FOUND, properties);
            current = null;
            return;
        }
        String url = source.getUrl() == null ? "" : source.getUrl();
        if (!url.startsWith("https://") && !url.startsWith("http://") && !url.startsWith("file:")) {
            properties.put(Event.ERROR, new IllegalArgumentException("Source not playable: " + url));
            eventEmitter.emit(EventType.SOURCE_NOT_PLAYABLE, properties);
            eventEmitter.emit(EventType.ERROR, properties);
            current = null;
            return;
        }
        // prepared on the next main-loop turn, as a renderer reports it
        handler.post(() -> {
            if (current == video) {
                eventEmitter.emit(EventType.READY_TO_PLAY, positionProperties());
            }
        });
    }

    public void start() {
        if (current == null || playing) {
            return;
        }
        if (position >= getDurationLong() && getDurationLong() > 0) {
            position = 0;
        }
        playing = true;
        eventEmitter.emit(EventType.PLAY, positionProperties());
        eventEmitter.emit(EventType.DID_PLAY, positionProperties());
        handler.postDelayed(tick, PROGRESS_INTERVAL);
    }

    private void tick() {
        if (!playing || current == null) {
            return;
        }
        position = Math.min(position + PROGRESS_INTERVAL, getDurationLong());
        eventEmitter.emit(EventType.PROGRESS, positionProperties());
        if (position >= getDurationLong()) {
            playing = false;
            eventEmitter.emit(EventType.COMPLETED, positionProperties());
        } else {
            handler.postDelayed(tick, PROGRESS_INTERVAL);
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        handler.removeCallbacks(tick);
        eventEmitter.emit(EventType.PAUSE, positionProperties());
        eventEmitter.emit(EventType.DID_PAUSE, positionProperties());
    }

    public void seekTo(int msec) {
        position = Math.max(0, Math.min(msec, getDurationLong()));
        Map<String, Object> properties = positionProperties();
        properties.put("seekPosition", msec);
        // Only seekTo is emitted here, and the playhead jumps at once, unlike the Brightcove SDK's
        // view, which also emits didSeekTo once the renderer has finished seeking.
        eventEmitter.emit(EventType.SEEK_TO, properties);
    }

    public void stopPlayback() {
        handler.removeCallbacks(tick);
        boolean hadVideo = current != null;
        playing = false;
        if (hadVideo) {
            eventEmitter.emit(EventType.STOP, positionProperties());
        }
        position = 0;
    }

    /** Forgets the videos. */
    public void clear() {
        handler.removeCallbacks(tick);
        playing = false;
        playlist.clear();
        current = null;
        position = 0;
    }

    public void removeListeners() {
        eventEmitter.off();
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        return (int) position;
    }

    public long getCurrentPositionLong() {
        return position;
    }

    public int getDuration() {
        return (int) getDurationLong();
    }

    public long getDurationLong() {
        return current == null ? 0 : current.getDurationLong();
    }

    public void setMediaController(BrightcoveMediaController mediaController) {
        this.mediaController = mediaController;
    }

    public BrightcoveMediaController getMediaController() {
        return mediaController;
    }

    private Map<String, Object> positionProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put(Event.PLAYHEAD_POSITION, (int) position);
        properties.put(Event.VIDEO_DURATION, getDuration());
        properties.put(Event.VIDEO, current);
        return properties;
    }
}
