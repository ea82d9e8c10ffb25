/*
 * Plays one video full screen with the Velmenix player and reports its playback to several
 * analytics channels. onCreate reads the embed code, flags, token and metadata from the launching
 * intent, builds the views and player in populateViews, then either shows an interstitial image
 * for two seconds or goes straight to finishSetUpAndPlay, which loads the embed code and starts
 * play. One player observer drives the reporting after that. State changes report start, play,
 * stop, end and errors to the mAppSdk measurement SDK, OmnitureManager, the app's
 * ThirdPartyAnalyticsInterface and the ANALYTICS_BUS, and time changes feed playhead and progress
 * events. The lifecycle callbacks pause, suspend and resume the player and keep the screen awake
 * while the activity is in the foreground, sharing isSuspended, firstTimeFlag and restartFromEnd
 * with the observer.
 */
package com.belravel.nba.mobile.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afl.afl_port.android.R;
import com.velmenix.android.EmbedTokenGenerator;
import com.velmenix.android.EmbedTokenGeneratorCallback;
import com.velmenix.android.VelmenixNotification;
import com.velmenix.android.VelmenixPlayer;
import com.velmenix.android.VelmenixPlayerLayout;
import com.velmenix.android.PlayerDomain;
import com.velmenix.android.item.Stream;
import com.velmenix.android.item.Video;
import com.velmenix.android.ui.OptimizedVelmenixPlayerLayoutController;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.analytics.OmnitureManager;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.analytics.events.AnalyticsVideoCompletedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoExitedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoProgressEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoProgressPercentEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoStartedEvent;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.application.AflApplication;
import com.belravel.nba.mobile.util.config.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is handed to the VelmenixPlayer constructor in populateViews, and it answers
 * token requests through getTokenForEmbedCodes.
 */
public class VelmenixPlayerActivity extends BlockExternalDisplayActivity implements EmbedTokenGenerator {

    private VelmenixPlayerLayout layout;
    private OptimizedVelmenixPlayerLayoutController layoutController;
    private VelmenixPlayer player;
    private String embedCode;
    private String analyticsMajorRes;
    private String analyticsMinorRes;
    private String title;
    private ProgressSpinner spinner;
    private View spinnerFrame;
    /**
     * Intent extra keys that the launching code fills in and onCreate reads back.
     */
    public static final String EXTRA_EMBED_CODE = "Velmenix player activity extra embed code";
    public static final String EXTRA_ANALYTICS_MAJOR_RES = "Velmenix player activity extra analytics major res";
    public static final String EXTRA_ANALYTICS_MINOR_RES = "Velmenix player activity extra analytics minor res";
    public static final String EXTRA_URL = "Velmenix player activity extra url";
    public static final String EXTRA_METADATA = "Velmenix player activity extra metadata";
    public static final String EXTRA_IS_LIVE = "Velmenix player activity extra is live";
    public static final String EXTRA_IS_EXCLUSIVE = "Velmenix player activity extra is exclusive";
    public static final String EXTRA_MEDIA_TOKEN = "Velmenix player activity extra media token";
    public static final String EXTRA_TITLE = "Velmenix player activity extra title";
    /**
     * Process-wide settings read in onCreate: in the AFL app the image at interstitialUrl is shown
     * for two seconds before play, unless disableInterstitialImage is set.
     */
    public static String interstitialUrl;
    public static boolean disableInterstitialImage;

    /**
     * True from onPause or onHDMIPlugged until onResume or onRestart resumes the player; the
     * observer reads it to tell the app's own suspend from the end of the video.
     */
    private Boolean isSuspended = false;
    /**
     * True until the first PLAYING state and never set back, so it picks start events for the
     * first play and play events for every later PLAYING state.
     */
    private boolean firstTimeFlag = true;
    private boolean isLive = false;
    private boolean isExclusive = false;
    private boolean wasPaused = false;
    private boolean wasPlaying = false;
    /**
     * Last whole second sent to setPlayheadPosition for on-demand video, so each second is sent
     * only once.
     */
    private Integer playheadPosition = 0;
    /**
     * Built in onCreate only when the intent has EXTRA_METADATA: staticMetaData goes in first and
     * the intent's map second, so the intent's values win on duplicate keys.
     */
    private HashMap<String, String> convivaMetaData = null;

    public static HashMap<String, String> staticMetaData;
    /**
     * Set when the player reaches COMPLETED, or SUSPENDED outside the app's own suspend, and
     * cleared on the next PLAYING state. While it is set, the next PLAYING reports a new play to
     * mAppSdk, and onDestroy skips the exited event.
     */
    private boolean restartFromEnd = false;
    private String token;

    private ImageView interstitialImageView;

    private PowerManager.WakeLock wakeLock;

    /**
     * Progress bookkeeping reset in playVideo: the last live second reported, the last on-demand
     * percentage seen, and the next percentage threshold.
     */
    private int analyticsLastPlayhead;
    private int analyticsLastPlayPercent;
    private int analyticsNextPlayPercent;
    private boolean analyticsVideoComplete;

    /**
     * Stores the caller's map by reference; each later onCreate whose intent has EXTRA_METADATA
     * merges it into convivaMetaData.
     */
    public static void setupStaticMetadata(HashMap<String, String> metaData) {
        VelmenixPlayerActivity.staticMetaData = metaData;
    }

    public static HashMap<String, String> getStaticMetaData() {
        return staticMetaData;
    }

    // The handler that was in place before this screen's; it still gets every uncaught exception.
    private Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;

    private Thread.UncaughtExceptionHandler onUncaughtException = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            DLog.e("Uncaught exception", e);
            postHideSpinner();
            if(wakeLock != null && wakeLock.isHeld())
                wakeLock.release();
            // Chaining keeps the earlier crash handling in place; when there was no earlier
            // handler, the exception goes no further.
            if (defaultUncaughtExceptionHandler != null)
                defaultUncaughtExceptionHandler.uncaughtException(t, e);
        }
    };

    /**
     * Every intent extra is read before super.onCreate. Then the views and player are built, the
     * spinner is shown, and play starts directly or after the interstitial.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent myIntent = getIntent();

        Log.d("abcdefff", VelmenixPlayer.getVersion());

        //Set up vars from Intent
        embedCode = myIntent.getStringExtra(EXTRA_EMBED_CODE);
        analyticsMajorRes = myIntent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
        analyticsMinorRes = myIntent.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);
        title = myIntent.getStringExtra(EXTRA_TITLE);
        isLive = myIntent.getBooleanExtra(EXTRA_IS_LIVE, false);
        isExclusive = myIntent.getBooleanExtra(EXTRA_IS_EXCLUSIVE, false);
        // Without this extra, token stays null.
        if(myIntent.hasExtra(EXTRA_MEDIA_TOKEN)) {
            token = myIntent.getStringExtra(EXTRA_MEDIA_TOKEN);
        }

        // An absent or empty map from the intent leaves convivaMetaData holding only
        // staticMetaData, or nothing at all.
        if(myIntent.hasExtra(EXTRA_METADATA)) {
            convivaMetaData = new HashMap<String,String>();
            HashMap<String,String> metaData = (HashMap<String, String>) myIntent.getSerializableExtra(EXTRA_METADATA);
            if (VelmenixPlayerActivity.staticMetaData != null) {
                convivaMetaData.putAll(VelmenixPlayerActivity.staticMetaData);
            }
            if (metaData != null && metaData.size() > 0) {
                convivaMetaData.putAll(metaData);
            }
        }

        super.onCreate(savedInstanceState);

        // FULL_WAKE_LOCK keeps the screen lit and ACQUIRE_CAUSES_WAKEUP turns it on at acquire
        // time; Config.APP_ID is the lock's tag. The lock is acquired in onResume and released in
        // onPause, on the SUSPENDED end state and in the crash handler.
        wakeLock = ((PowerManager)getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, Config.APP_ID);


        populateViews();

        // The spinner stays up until the observer sees the first PLAYING state.
        postShowSpinner();

        if(Config.isAFLApp() && !disableInterstitialImage){
            showInterstitial();
        } else {
            finishSetUpAndPlay();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Portrait is requested after super.onBackPressed has begun finishing the activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Always runs on the UI thread, either straight from onCreate or from the interstitial's
     * delayed runnable.
     */
    private void finishSetUpAndPlay() {
        this.playVideo();
        // This stands in for the process-wide default handler until onDestroy. An uncaught exception
        // on any thread is logged, hides the spinner and releases the wake lock, then goes on to the
        // handler it stands in for.
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(onUncaughtException);

        // Only an application context that implements ThirdPartyAnalyticsInterface gets the
        // full-screen event; any other context is skipped.
        if(getApplicationContext() instanceof ThirdPartyAnalyticsInterface)
            ((ThirdPartyAnalyticsInterface)getApplicationContext()).trackEvent("video:playback full screen");
    }

    /**
     * Picasso loads the image asynchronously while a plain background thread waits 2000 ms. Then
     * the image is hidden and play starts on the UI thread, because the views and the player must
     * be touched from there.
     */
    private void showInterstitial(){

        Picasso.get().load(interstitialUrl).into(interstitialImageView);

        interstitialImageView.setVisibility(View.VISIBLE);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            interstitialImageView.setVisibility(View.GONE);
                            finishSetUpAndPlay();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Must run after the intent is read, because resizePlayer depends on isLive and isExclusive,
     * and before playVideo, which needs the player.
     */
    private  void populateViews(){
        setContentView(R.layout.velmenix_player_activity);

        spinner = super.findViewById(R.id.video_activity_spinner);
        spinnerFrame = super.findViewById(R.id.video_activity_spinner_frame);

        interstitialImageView = super.findViewById(R.id.interstitial_image_view);

        layout = findViewById(R.id.velmenix_player_video);
        // The player reference is swapped for the controller's player a few lines below; the
        // observer, playVideo and the lifecycle methods all use that one.
        player = new VelmenixPlayer(getString(R.string.velmenix_partner_code), new PlayerDomain(getString(R.string.velmenix_domain)), this, null);
        layoutController = new OptimizedVelmenixPlayerLayoutController(layout, player);

        // Only live or exclusive video gets the fixed size for large screens; all other video
        // keeps the size set in the layout.
        if(isLive || isExclusive) {
            resizePlayer();
        }

        // These are static flags, so they apply to every VelmenixPlayer in the process. They are set
        // here, before playVideo sets the embed code.
        VelmenixPlayer.enableHLS = false;
        VelmenixPlayer.enableCustomHLSPlayer = false;

        player = layoutController.getPlayer();
        // The fullscreen button is hidden because the activity is already full screen.
        layoutController.getControls().setFullscreenButtonShowing(false);

        // STOP at the end leaves the player on its last frame instead of looping or moving on.
        player.setActionAtEnd(VelmenixPlayer.ActionAtEnd.STOP);

        player.addObserver(new Observer() {//This Observer lets you act on specific events corresponding to the state of the Velmenix Player's video playback
            public void update(Observable o, Object arg) {
                if (player != null) {
                    String notificationName = VelmenixNotification.getNameOrUnknown(arg);

                    // For a stateChanged notification each state block is checked in turn against
                    // the player's current state, so at most one of them matches.
                    if (notificationName.equals("stateChanged")) {
                        player.getState();
                        if(player.getState() == VelmenixPlayer.State.PLAYING){

                            // The first PLAYING state reports play to mAppSdk with the title and
                            // stream URL. After that, only a PLAYING state that follows an end
                            // state does so, since the SDK was told end or stop.
                            if (firstTimeFlag) {
                                Log.e("CONVIVA", "calling updateMeataData(" + getStreamUrl() + ", " + getBitrate() + " , " + player.getDuration() + ", " + isLive);
                                if (AflApplication.nielsenInitiliazed) {
                                    JSONObject playData = null;
                                    try {
                                        playData = (new JSONObject()).put("channelName", title)
                                                .put("mediaURL", getStreamUrl());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    AflApplication.mAppSdk.play(playData);
                                }
                            } else if (restartFromEnd == true) {
                                if (AflApplication.nielsenInitiliazed) {
                                    JSONObject playData = null;
                                    try {
                                        playData = (new JSONObject()).put("channelName", title)
                                                .put("mediaURL", getStreamUrl());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    AflApplication.mAppSdk.play(playData);
                                }
                            }

                            // This metadata is sent on every PLAYING state, resumes included. The
                            // length is in whole seconds: a duration of 95400 ms gives 95.
                            Log.d("Nielsenabcd", " Player ready - reported to Nielsen");
                            JSONObject jsonData = null;
                            try {
                                Log.d("nielsenabcd", embedCode);
                                jsonData = (new JSONObject()).put("type", "content")
                                        .put("program", getString(com.belravel.nativemedia.R.string.app_name) + " - App")
                                        .put("assetid", embedCode)
                                        .put("title", title)
                                        .put("isfullepisode", "n")
                                        .put("adloadtype", "2")
                                        .put("hasAds", "0")
                                        .put("length", player.getDuration() / 1000);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            AflApplication.mAppSdk.loadMetadata(jsonData);
                            Log.d("Nielsenabcd", " Player ready Metadata - reported to Nielsen " + player.getDuration());

                            postHideSpinner();

                            if (getApplicationContext() instanceof ThirdPartyAnalyticsInterface) {

                                // The first play starts media tracking with the duration, and each
                                // later PLAYING state is a PLAY event at the current playhead in
                                // ms.
                                if (firstTimeFlag)
                                    ((ThirdPartyAnalyticsInterface) getApplicationContext()).startTrackingMediaItem(title, player.getDuration(), null, null);
                                else
                                    ((ThirdPartyAnalyticsInterface) getApplicationContext()).trackMediaEvent("PLAY", title, player.getPlayheadTime());
                            }

                            if (OmnitureManager.OMNITURE_ENABLED) {

                                if (firstTimeFlag) {
                                    OmnitureManager.reportVideoStart(title, player.getDuration());
                                } else {
                                    OmnitureManager.reportVideoPlay(title, player.getPlayheadTime());
                                }
                            }

                            // Posted only once per activity instance, since firstTimeFlag is never
                            // set back, even when the video is restarted from the end.
                            if (firstTimeFlag) {
                                RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoStartedEvent(title, isLive));
                            }

                            firstTimeFlag = false;
                            restartFromEnd = false;

                        }

                        // A pause reports STOP to both reporters and stop to mAppSdk; the spinner
                        // is shown and then hidden again around the reporting.
                        if (player.getState() == VelmenixPlayer.State.PAUSED) {
                            postShowSpinner();
                            if(getApplicationContext() instanceof ThirdPartyAnalyticsInterface)
                                ((ThirdPartyAnalyticsInterface)getApplicationContext()).trackMediaEvent("STOP", title, player.getPlayheadTime());

                            if(OmnitureManager.OMNITURE_ENABLED ) {
                                OmnitureManager.reportVideoStop(title, player.getPlayheadTime());
                            }

                            if (AflApplication.nielsenInitiliazed) {
                                Log.d("Nielsenabcd", " Player pause(stop) Metadata - reported to Nielsen");
                                AflApplication.mAppSdk.stop();
                            }
                            postHideSpinner();
                        }

                        // SUSPENDED is treated as the end of the video. It reports end or close,
                        // posts the completed event and lets the screen sleep.
                        // A suspend of the app's own (onPause, HDMI) is not the end of the video.
                        if(player.getState() == VelmenixPlayer.State.SUSPENDED && !isSuspended){

                            // The flag makes onDestroy skip the exited event and makes the next
                            // PLAYING report a fresh play.
                            restartFromEnd = true;

                            if(OmnitureManager.OMNITURE_ENABLED) {
                                OmnitureManager.reportVideoEnd(title, player.getDuration());
                            }

                            if(getApplicationContext() instanceof ThirdPartyAnalyticsInterface)
                                ((ThirdPartyAnalyticsInterface)getApplicationContext()).trackMediaEvent("CLOSE", title, player.getPlayheadTime());

                            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoCompletedEvent(title, isLive));
                            if(wakeLock != null && wakeLock.isHeld())
                                wakeLock.release();
                        }

                        // COMPLETED tells mAppSdk the content ended; only the SUSPENDED branch
                        // posts the completed event and releases the wake lock.
                        if(player.getState() == VelmenixPlayer.State.COMPLETED) {
                            if (AflApplication.nielsenInitiliazed) {
                                AflApplication.mAppSdk.end();
                                Log.d("Nielsenabcd", " Player end(complete) Metadata - reported to Nielsen");
                            }
                            restartFromEnd = true;
                        }

                        // An error shows a popup over this activity and logs the player's error;
                        // playback state is otherwise left as it is.
                        if (player.getState() == VelmenixPlayer.State.ERROR) {
                            Popup.popup(VelmenixPlayerActivity.this, "", "There is an error playing the video. Please check your network connection and try again. If the issue persists, please report it via the Feedback or 24x7 Social Support links in the Settings area.");
                            DLog.v("Velmenix player error: " + player.getError());

                        }
                    } else if (notificationName.equals("timeChanged")) {

                        if (AflApplication.nielsenInitiliazed) {

                            // Seconds come from integer division: playheads of 12000 and 12999 ms
                            // both give 12, so only the first is sent. For live video
                            // playheadPosition stays 0, so the wall-clock time in ms is sent on
                            // each timeChanged whose playhead second is not 0.
                            if (playheadPosition != (player.getPlayheadTime() / 1000)) {
                                if (!isLive) {
                                    AflApplication.mAppSdk.setPlayheadPosition(player.getPlayheadTime() / 1000);
                                    Log.d("Nielsenabcd", " Player headtime - reported to Nielsen " + player.getPlayheadTime() / 1000);
                                    playheadPosition = player.getPlayheadTime() / 1000;
                                } else {
                                    AflApplication.mAppSdk.setPlayheadPosition(System.currentTimeMillis());
                                }
                            }
                        }

                        if(isLive == true){

                            // Live progress is posted once the playhead passes more than 60 s
                            // beyond the last report: with the last report at 0 it posts at 61 s,
                            // then at 122 s, and so on.
                            if((player.getPlayheadTime()/1000) > analyticsLastPlayhead + 60 ){
                                RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoProgressEvent(title, player.getPlayheadTime() / 1000,0));
                                analyticsLastPlayhead = player.getPlayheadTime()/1000;
                            }

                        } else {

                            // Only forward movement is counted. Seeking back does not lower
                            // analyticsLastPlayPercent, so events repeat only if a higher
                            // threshold is reached.
                            if(player.getPlayheadPercentage() > analyticsLastPlayPercent) {

                                // analyticsNextPlayPercent walks 25, 50, 75, 100. A jump from 10%
                                // to 60% posts one event with 60 and moves the threshold past it,
                                // to 75.
                                if(player.getPlayheadPercentage() >= analyticsNextPlayPercent) {
                                    RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoProgressPercentEvent(embedCode, title, player.getPlayheadPercentage()));
                                    analyticsNextPlayPercent = (player.getPlayheadPercentage() / 25 + 1) * 25;
                                }
                                analyticsLastPlayPercent = player.getPlayheadPercentage();
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Resets the progress bookkeeping before loading, so that the percentage thresholds start
     * again from 25.
     */
    private void playVideo() {
        //player was created successfully, now time to initialize and play the content

        if (player != null) {
            analyticsLastPlayhead = 0;
        }
        analyticsLastPlayPercent = 0;
        analyticsNextPlayPercent = 25;

        DLog.v("Start video");
        //if we have an ad set, use it, otherwise, just load the video
        if (getString(R.string.velmenix_ad_set).length() == 0) {
            DLog.v("No Ad Set code found");

            // Both branches post to the UI thread; when the embed code cannot be set, play is not
            // called.
            this.runOnUiThread(new Runnable() {

                public void run() {
                    if (player != null && player.setEmbedCode(embedCode)) {
                        DLog.v("Starting video w/o preroll ads.");
                        player.play();
                    } else {
                        DLog.v("ERROR using setEmbedCode.  Unable to load video.");
                    }
                }
            });
        } else {
            this.runOnUiThread(new Runnable() {

                public void run() {
                    if (player != null && player.setEmbedCodeWithAdSetCode(embedCode, getString(R.string.velmenix_ad_set))) {
                        DLog.v("Starting video with preroll ads.");
                        player.play();
                    } else {
                        DLog.v("ERROR using setEmbedCode.  Unable to load video.");
                    }
                }
            });
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if(OmnitureManager.OMNITURE_ENABLED && isLive == true){
            OmnitureManager.reportLiveVideoStopEvent(title);
        }
    }

    @Override
    protected void onStart(){
        super.onStart();
        if(OmnitureManager.OMNITURE_ENABLED && isLive == true){
            OmnitureManager.reportLiveVideoStartEvent(title);
        }
    }


    @Override
    protected void onResume(){
        super.onResume();
        if(wakeLock != null && !wakeLock.isHeld())
            wakeLock.acquire();
        // Pairs with the suspend in onPause when the activity was not stopped (onRestart resumes
        // it otherwise).
        if(player != null && isSuspended) {
            player.resume();
            isSuspended = false;
        }
    }

    @Override
    protected  void  onPause(){
        super.onPause();

        // The player is paused, then suspended, so it can be resumed in onRestart or onResume. Stop
        // is reported to both analytics reporters.
        // Set before suspending, so the observer does not take this suspend for the end of the video.
        isSuspended = true;
        if (player != null) {
            player.pause();
            player.suspend();
            if(OmnitureManager.OMNITURE_ENABLED ) {
                OmnitureManager.reportVideoStop(title, player.getPlayheadTime());
            }
            if(getApplicationContext() instanceof ThirdPartyAnalyticsInterface)
                ((ThirdPartyAnalyticsInterface)getApplicationContext()).trackMediaEvent("STOP", title, player.getPlayheadTime());
        }

        if(wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }

    @Override
    protected  void onRestart(){
        super.onRestart();
        if(player != null) {
            player.resume();
            isSuspended = false;
        }
    }

    /**
     * The earlier default handler is restored only if this screen's handler is still installed, so
     * a handler that other code set later is left in place.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Thread.getDefaultUncaughtExceptionHandler() == onUncaughtException)
            Thread.setDefaultUncaughtExceptionHandler(defaultUncaughtExceptionHandler);
        if(getApplicationContext() instanceof ThirdPartyAnalyticsInterface)
            ((ThirdPartyAnalyticsInterface)getApplicationContext()).trackMediaEvent("CLOSE", title, player.getPlayheadTime());

        // The exited event is posted only when the last state was not an end state, that is
        // COMPLETED or SUSPENDED outside the app's own suspend.
        if(!restartFromEnd) {
            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoExitedEvent(title, isLive));
        }

        if (AflApplication.nielsenInitiliazed) {
            AflApplication.mAppSdk.stop();
            Log.d("Nielsenabcd", " Player stop(interrupted) Metadata - reported to Nielsen");
        }
        // Clearing the reference makes the observer, the token callback and getStreamUrl treat the
        // player as gone after destruction.
        player = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * The null checks cover calls made before populateViews has found the views, such as from the
     * crash handler.
     */
    protected void showSpinner() {
        if (spinnerFrame != null && spinner != null) {
            spinnerFrame.setVisibility(View.VISIBLE);
            spinner.startAnimation();
        }
    }

    protected void hideSpinner() {
        if (spinnerFrame != null && spinner != null) {
            spinnerFrame.setVisibility(View.GONE);
            spinner.stopAnimation();
        }
    }

    /**
     * The post variants may be called from any thread, including the observer and the crash
     * handler, because the view work runs through runOnUiThread.
     */
    protected void postShowSpinner() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSpinner();
            }
        });
    }

    protected void postHideSpinner() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideSpinner();
            }
        });
    }

    /**
     * Returns the analytics extras from the intent as given, or null when the intent lacked them.
     */
    @Override
    public String getAnalyticsMajorString() {
        return analyticsMajorRes;
    }

    @Override
    public String getAnalyticsMinorString() {
        return analyticsMinorRes;
    }

    /**
     * In the NBL app, live or exclusive video gets the token from EXTRA_MEDIA_TOKEN, and all other
     * video gets an empty token. The list of embed codes is not consulted.
     */
    @Override
    public void getTokenForEmbedCodes(List<String> embedCodes, EmbedTokenGeneratorCallback embedTokenGeneratorCallback) {
        if (Config.isNBLApp() && (isExclusive || isLive)) {
            DLog.v("Set embed token: " + token);
            embedTokenGeneratorCallback.setEmbedToken(token);
        } else {
            DLog.v("Set empty embed token.");
            embedTokenGeneratorCallback.setEmbedToken("");
        }
    }

    /**
     * The diagonal is found from width and height in inches. At 1200x1920 px and 240 dpi, x is 25
     * and y is 64, so the diagonal is about 9.43 and the player is resized. minInches is min(y,
     * 4.2), here 4.2, so the height is 1008 px and the width, at 4:3, is 1344 px.
     */
    private void resizePlayer() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);

        if (screenInches > 7.0) {
            double minInches = Math.min(y, 4.2);
            ViewGroup.LayoutParams lp = layout.getLayoutParams();
            lp.width = (int) (4.0 * minInches / 3.0 * dm.xdpi);
            lp.height = (int) (minInches * dm.ydpi);

            layout.setLayoutParams(lp);
        }
    }

    /**
     * Does the same pause, suspend and STOP reporting as onPause, with isSuspended set first for
     * the observer. The wake lock stays held, and a popup explains why play stopped.
     */
    @Override
    protected void onHDMIPlugged() {
        isSuspended = true;
        if (player != null) {
            player.pause();
            player.suspend();
            if(OmnitureManager.OMNITURE_ENABLED ) {
                OmnitureManager.reportVideoStop(title, player.getPlayheadTime());
            }
            if(getApplicationContext() instanceof ThirdPartyAnalyticsInterface)
                ((ThirdPartyAnalyticsInterface)getApplicationContext()).trackMediaEvent("STOP", title, player.getPlayheadTime());
        }

        Popup.popup(VelmenixPlayerActivity.this, "Cannot play video", "Cannot play live videos on a external device");
    }

    /**
     * Returns the empty string when the player, its current item or its stream is missing.
     */
    private String getStreamUrl() {
        if (player != null) {
            Video video = player.getCurrentItem();
            if (video != null) {
                Stream stream = video.getStream();
                if (stream != null) {
                    return stream.decodedURL().toString();
                }
            }
        }
        return "";
    }

    /**
     * Returns -1 when the player, its current item or its stream is missing; each missing link is
     * logged.
     */
    private int getBitrate() {
        if (player != null) {
            Log.e("CONVIVA", "getBitRate player not null");
            Video video = player.getCurrentItem();
            if (video != null) {
                Log.e("CONVIVA", "getBitRate video not null");
                Stream stream = video.getStream();
                if (stream != null) {
                    Log.e("CONVIVA", "getBitrate returning from plyaer: " + stream.getVideoBitrate());
                    return stream.getVideoBitrate();
                }else{
                    Log.e("CONVIVA", "getBitRate stream is null");
                }
            }else{
                Log.e("CONVIVA", "getBitRate video is null");
            }
        }

        Log.e("CONVIVA", "getBitrate returning -1");
        return -1;
    }

}
