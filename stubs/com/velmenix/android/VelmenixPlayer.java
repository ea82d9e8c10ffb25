/*
 * Stand-in for the velmenix player engine (a video renderer that cannot run here; see README, "Stand-ins").
 * It decodes nothing and reaches no server: an embed code's content is a stream under the player domain,
 * CONTENT_DURATION long, played on a clock on the main thread. Observers get VelmenixNotifications as from the
 * engine: "stateChanged" (data: "oldState"/"newState") on every state change, "timeChanged" every second while
 * playing, "adPodStarted"/"adPodCompleted" around the pre-roll of an ad set.
 *
 * States: setEmbedCode → LOADING, then READY (or ERROR for an embed code that is not [A-Za-z0-9_-]+);
 * play → PLAYING; pause → PAUSED; suspend → SUSPENDED, resume → the state before; the end → COMPLETED, then with
 * ActionAtEnd.STOP the player suspends (SUSPENDED), with RESET it goes back to READY at 0.
 * Before loading it asks the EmbedTokenGenerator for the embed code's token.
 */
package com.velmenix.android;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velmenix.android.item.Stream;
import com.velmenix.android.item.Video;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

public class VelmenixPlayer extends Observable {
    public enum State { INIT, LOADING, READY, PLAYING, PAUSED, COMPLETED, SUSPENDED, ERROR }

    public enum ActionAtEnd { CONTINUE, PAUSE, STOP, RESET }

    public static final String STATE_CHANGED_NOTIFICATION_NAME = "stateChanged";
    public static final String TIME_CHANGED_NOTIFICATION_NAME = "timeChanged";
    public static final String AD_POD_STARTED_NOTIFICATION_NAME = "adPodStarted";
    public static final String AD_POD_COMPLETED_NOTIFICATION_NAME = "adPodCompleted";
    /** Length of every stand-in content, ms. */
    public static final int CONTENT_DURATION = 20000;
    /** How often timeChanged is sent while playing, ms. */
    public static final int TIME_CHANGED_INTERVAL = 1000;
    public static final int STREAM_BITRATE = 2500000;

    public static boolean enableHLS = true;
    public static boolean enableCustomHLSPlayer = true;

    private static final String TAG = "VelmenixPlayer";

    private final String partnerCode;
    private final PlayerDomain domain;
    private final EmbedTokenGenerator tokenGenerator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private State state = State.INIT;
    private State stateBeforeSuspend;
    private ActionAtEnd actionAtEnd = ActionAtEnd.CONTINUE;
    private Video currentItem;
    private String adSetCode;
    private boolean adPodPlayed;
    private String embedToken;
    private Object error;
    private int playhead;

    public VelmenixPlayer(String partnerCode, PlayerDomain domain, EmbedTokenGenerator tokenGenerator, Options options) {
        this.partnerCode = partnerCode;
        this.domain = domain;
        this.tokenGenerator = tokenGenerator;
    }

    public static String getVersion() {
        return "velmenix-standin-1.0";
    }

    public void setActionAtEnd(ActionAtEnd actionAtEnd) {
        this.actionAtEnd = actionAtEnd;
    }

    public boolean setEmbedCode(String embedCode) {
        return setEmbedCodeWithAdSetCode(embedCode, null);
    }

    public boolean setEmbedCodeWithAdSetCode(String embedCode, String adSetCode) {
        if (embedCode == null || embedCode.isEmpty()) {
            return false;
        }
        handler.removeCallbacks(tick);
        this.adSetCode = adSetCode;
        adPodPlayed = false;
        playhead = 0;
        currentItem = null;
        error = null;
        setState(State.LOADING);
        if (tokenGenerator != null) {
            tokenGenerator.getTokenForEmbedCodes(Collections.singletonList(embedCode), token -> embedToken = token);
        }
        handler.post(() -> load(embedCode));
        return true;
    }

    private void load(String embedCode) {
        if (!embedCode.matches("[A-Za-z0-9_-]+")) {
            error = "Invalid embed code: " + embedCode;
            setState(State.ERROR);
            return;
        }
        try {
            URL url = new URL(domain + "/player/" + partnerCode + "/" + embedCode + ".m3u8");
            currentItem = new Video(embedCode, CONTENT_DURATION, new Stream(url, STREAM_BITRATE));
        } catch (MalformedURLException e) {
            error = e;
            setState(State.ERROR);
            return;
        }
        if (state == State.LOADING) {
            setState(State.READY);
        }
    }

    public void play() {
        if (state == State.LOADING) {
            // plays once loaded
            handler.post(this::play);
            return;
        }
        if (currentItem == null || state == State.PLAYING || state == State.ERROR || state == State.SUSPENDED) {
            return;
        }
        if (state == State.COMPLETED) {
            playhead = 0;
        }
        if (adSetCode != null && !adSetCode.isEmpty() && !adPodPlayed) {
            adPodPlayed = true;
            notify(AD_POD_STARTED_NOTIFICATION_NAME, null);
            notify(AD_POD_COMPLETED_NOTIFICATION_NAME, null);
        }
        setState(State.PLAYING);
        handler.postDelayed(tick, TIME_CHANGED_INTERVAL);
    }

    private void tick() {
        if (state != State.PLAYING) {
            return;
        }
        playhead = Math.min(playhead + TIME_CHANGED_INTERVAL, getDuration());
        notify(TIME_CHANGED_NOTIFICATION_NAME, null);
        if (playhead < getDuration()) {
            handler.postDelayed(tick, TIME_CHANGED_INTERVAL);
            return;
        }
        setState(State.COMPLETED);
        if (actionAtEnd == ActionAtEnd.STOP) {
            suspend();
        } else if (actionAtEnd == ActionAtEnd.RESET) {
            playhead = 0;
            setState(State.READY);
        }
    }

    public void pause() {
        if (state == State.PLAYING) {
            handler.removeCallbacks(tick);
            setState(State.PAUSED);
        }
    }

    public void suspend() {
        if (state == State.SUSPENDED || state == State.INIT) {
            return;
        }
        handler.removeCallbacks(tick);
        stateBeforeSuspend = state;
        setState(State.SUSPENDED);
    }

    public void resume() {
        if (state != State.SUSPENDED || stateBeforeSuspend == null) {
            return;
        }
        State before = stateBeforeSuspend;
        stateBeforeSuspend = null;
        if (before == State.PLAYING) {
            setState(State.PLAYING);
            handler.postDelayed(tick, TIME_CHANGED_INTERVAL);
        } else {
            setState(before);
        }
    }

    public State getState() {
        return state;
    }

    public int getDuration() {
        return currentItem == null ? 0 : currentItem.getDuration();
    }

    public int getPlayheadTime() {
        return playhead;
    }

    public int getPlayheadPercentage() {
        return getDuration() == 0 ? 0 : (int) (100L * playhead / getDuration());
    }

    public Object getError() {
        return error;
    }

    public Video getCurrentItem() {
        return currentItem;
    }

    /** The token the EmbedTokenGenerator gave for the current embed code. */
    public String getEmbedToken() {
        return embedToken;
    }

    private void setState(State newState) {
        State oldState = state;
        state = newState;
        Log.v(TAG, oldState + " -> " + newState);
        Map<String, Object> data = new HashMap<>();
        data.put("oldState", oldState);
        data.put("newState", newState);
        notify(STATE_CHANGED_NOTIFICATION_NAME, data);
    }

    private void notify(String name, Object data) {
        setChanged();
        notifyObservers(new VelmenixNotification(name, data));
    }
}
