/*
 * Plays one Brightcove video chosen by intent extras, with optional IMA ads and
 * picture-in-picture, and reports playback to the "ANALYTICS_BUS", to Adobe Media and, for live
 * streams, to the static live reporters. onCreate reads the extras, inflates the layout and
 * registers emitter listeners that post exit, complete, pause and resume events. Each onResume
 * reinstalls the catch-all Adobe listener and then asks the Catalog for the video. The first https
 * HLS source is played directly, or through a URL fetched on the io scheduler when a token is
 * given and signing is on. The static reporters share lastOffset and the mediaMeasurement that
 * configureAppMeasurement sets, which onCreate calls first.
 */
package com.belravel.nba.mobile.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.adobe.adms.mediameasurement.ADMS_MediaMeasurement;
import com.adobe.mobile.Config;
import com.adobe.mobile.Media;
import com.adobe.mobile.MediaSettings;
import com.afl.afl_port.android.R;
import com.brightcove.ima.GoogleIMAComponent;
import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.mediacontroller.BrightcoveSeekBar;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;
import com.brightcove.player.pictureinpicture.PictureInPictureManager;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telstra.tm.android.TMMobile;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.analytics.events.AnalyticsVideoCompletedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoExitedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoPauseEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoProgressPercentEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoResumeEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoStartedEvent;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventArticleViewed;
import com.belravel.nba.mobile.token.SignedUrl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Extends the Brightcove appcompat player activity, which supplies baseVideoView and the
 * picture-in-picture hooks used below.
 */
public class BrightcovePlayerActivity extends com.brightcove.player.appcompat.BrightcovePlayerActivity {

    /**
     * Intent extra keys. onCreate reads the video, account, policy, token, signing, media item,
     * live, title and metadata keys.
     */
    public static final String EXTRA_IS_EXCLUSIVE = "Velmenix player activity extra is exclusive";
    public static final String EXTRA_TITLE = "Velmenix player activity extra title";
    public static final String EXTRA_URL = "Velmenix player activity extra url";
    public static final String EXTRA_METADATA = "Velmenix player activity extra metadata";
    public static final String EXTRA_IS_SECOND_SCREEN_DISABLED = "Velmenix player activity extra second screen disabled";
    public static final String EXTRA_IS_LIVE = "Velmenix player activity extra is live";
    public static final String EXTRA_EMBED_CODE = "Velmenix player activity extra embed code";
    public static final String EXTRA_HEVC_EMBED_CODE = "Velmenix player activity extra hevc embed code";
    public static final String EXTRA_ACCOUNT_ID = "Brihgtcove account id";
    public static final String EXTRA_POLICY_ID = "brightcove policy key";
    public static final String EXTRA_VIDEO_ID = "Brightcove video id";
    public static final String EXTRA_MEDIA_TOKEN = "brightcove media token";
    public static final String EXTRA_ANALYTICS_MAJOR_RES = "Velmenix player activity extra analytics major res";
    public static final String EXTRA_ANALYTICS_MINOR_RES = "Velmenix player activity extra analytics minor res";
    public static final String EXTRA_ENABLE_URL_SIGNING = "brightcove Url signing";
    public static final String EXTRA_IS_FREE_PREVIEW_ENABLED = "Velmenix player activity extra free preview enabled";
    public static final String EXTRA_FREE_PREVIEW_DURATION = "Velmenix player activity extra free preview duration";
    public static final String EXTRA_MEDIA_ITEM = "brightcove media item";

    BrightcovePlayerActivity brightcovePlayerActivity;
    /**
     * Last live offset in seconds. reportLiveVideoPlay sets it, reportLiveVideoStartEvent resets
     * it to 0, and reportLiveVideoEndEvent sends it with the tune-out.
     */
    private static int lastOffset;
    /**
     * Shared by all live reporters and set only in configureAppMeasurement, so that must run
     * before any of them.
     */
    private static ADMS_MediaMeasurement mediaMeasurement;

    private String videoId;
    private String accountId;
    private String policyKey;
    private String title;
    private String videoToken;
    /**
     * Set in onStop and cleared in onResume. While it is true, a picture-in-picture mode change is
     * taken as the user leaving the video.
     */
    private boolean onStopCalled = false;
    /**
     * Holds the raw extra, or null when it is absent. Only a case-insensitive "true" turns signing
     * on in getCatalog.
     */
    private String isEnableUrlSigning = "";
    EventEmitter eventEmitter;
    /**
     * Current position in seconds, refreshed at the start of every event the Adobe listener
     * receives and passed as the offset to Media and the live reporters.
     */
    private double curPos = 0;
    /**
     * Set after a completion closes the Media session, so the next PLAY opens a new session before
     * it calls play.
     */
    private boolean isClosed = false;
    private String playerName = "BrightcoveVideoPlayer";
    private MediaItem mediaItem = null;
    private boolean isLive = false;

    /**
     * Stays null unless EXTRA_METADATA is present. When present it is a map, and it stays empty if
     * the extra's map is null or empty.
     */
    private HashMap<String,String> convivaMetaData = null;
    private String videoName;
    private MediaSettings settings;

    private String adRulesURL = "";
    private boolean isVideoComplete = false;
    private boolean isVideoPaused = false;
    private boolean isStopped = false;
    /**
     * Keys 25, 50 and 75 map to false until that milestone has been posted once. They are Double
     * so they match the boxed result of Math.floor in setupOmniture.
     */
    private HashMap<Double, Boolean> reportMap = new HashMap<>();

    /**
     * The last parsed signing reply. It is static, so it is shared by every instance of this
     * activity.
     */
    private static SignedUrl signedUrl;

    private static final String SHARED_PREFS_NAME = "BRIGHTCOVESHAREDPREFS";
    private static final String SHARED_PREFS_CC_ENABLED = "brightcove cc button enabled or not";

    private GoogleIMAComponent googleIMAComponent;
    /**
     * Token returned by eventEmitter.on, kept so the next setupOmniture can remove the listener it
     * replaces.
     */
    private int omnitureListener;
    /**
     * Created on the first qualifying resume and unsubscribed in onDestroy.
     */
    private Subscription rootCloseSubscription;

    private Context mcontext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any listener is set, so that the live reporters find mediaMeasurement set.
        BrightcovePlayerActivity.configureAppMeasurement(BrightcovePlayerActivity.this);
        brightcovePlayerActivity=this;

        RadioService.clearRadioListeners();
        this.videoId = getIntent().getStringExtra(EXTRA_VIDEO_ID);
        this.accountId = getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
        this.policyKey = getIntent().getStringExtra(EXTRA_POLICY_ID);
        this.videoToken=getIntent().getStringExtra(EXTRA_MEDIA_TOKEN);
        this.isEnableUrlSigning=getIntent().getStringExtra(EXTRA_ENABLE_URL_SIGNING);
        // May be null. Later code checks it before use, and getSignedUrl builds one when it is
        // still null.
        this.mediaItem = (MediaItem) getIntent().getSerializableExtra(EXTRA_MEDIA_ITEM);
        this.isLive = getIntent().getBooleanExtra(EXTRA_IS_LIVE,false);
        this.title = getIntent().getStringExtra(EXTRA_TITLE);

        // The metadata is copied into a new map, so later changes do not touch the intent's map.
        if(getIntent().hasExtra(EXTRA_METADATA)){
            convivaMetaData = new HashMap<>();
            HashMap<String, String> extraMetaMap = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_METADATA);
            if(extraMetaMap != null && !extraMetaMap.isEmpty()) {
                convivaMetaData.putAll(extraMetaMap);
            }
        }

        setContentView(R.layout.bright_cove_player);

        // baseVideoView is the inherited field. It must be found after setContentView, and before
        // the picture-in-picture registration and the emitter lookup that both use it.
        baseVideoView = findViewById(R.id.brightcove_video_view);
        PictureInPictureManager.getInstance().registerActivity(this, baseVideoView);
        Log.d(TAG, " videoId: " + this.videoId
                + " accountId: " + this.accountId
                + " policyKey: " + this.policyKey);
        mcontext=this;
        eventEmitter = baseVideoView.getEventEmitter();

        // IMA is set up only when the item has a non-empty ad tag. The ads request reads
        // mediaItem.ad_tag_url, and these checks guarantee it is there.
        if(mediaItem!=null && mediaItem.ad_tag_url!=null && !TextUtils.isEmpty(mediaItem.ad_tag_url)) {
            setupGoogleIMA();
        }

        eventEmitter.once(EventType.SOURCE_NOT_FOUND, event -> {
        });

        eventEmitter.once(EventType.SOURCE_NOT_PLAYABLE, event -> {
        });

        // Registered with once, so only the first STOP is seen. When that STOP comes before
        // completion it posts an exit and sets isStopped, which silences all later pause reports.
        eventEmitter.once(EventType.STOP, event -> {
            if(!isVideoComplete) {
                RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoExitedEvent(mediaItem, isLive));
                isStopped = true;
            }
        });

        // isVideoComplete stops a later STOP from posting an exit event and stops later pauses
        // from being reported.
        eventEmitter.once(EventType.COMPLETED, event -> {
            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoCompletedEvent(mediaItem));
            isVideoComplete = true;
        });

        // Every pause before completion and before a stop is posted, and it arms isVideoPaused for
        // the resume report below.
        eventEmitter.on(EventType.PAUSE, event -> {
            if(!isVideoComplete && !isStopped) {
                RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoPauseEvent(mediaItem));
                isVideoPaused = true;
            }
        });

        // Only the first PROGRESS after a reported pause posts a resume. For example, a pause
        // followed by many progress ticks gives exactly one resume event.
        eventEmitter.on(EventType.PROGRESS, event -> {
            if(isVideoPaused){
                RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoResumeEvent(mediaItem));
                isVideoPaused = false;
            }
        });

        // Only the first ERROR opens a dialog. Its button reveals the error text in the custom
        // layout, and OK dismisses it.
        eventEmitter.once(EventType.ERROR, event -> {
            // Any Throwable (an Error too) is shown.
            final Throwable e = (Throwable) event.properties.get(Event.ERROR);
            AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
            LayoutInflater inflater = getLayoutInflater();
            builder.setTitle("Error playing video");
            final View view = inflater.inflate(R.layout.custom_error_dialog,null);
            final Button button = view.findViewById(R.id.button1);
            final TextView textView = view.findViewById(R.id.text2);
            builder.setView(view);
            // A one-element array, so the click lambda can read a mutable flag.
            final boolean[] displayingMessage = {false};
            button.setOnClickListener(v -> {
                if(!displayingMessage[0]) {
                    if(e!=null) {
                        textView.setText(e.toString());
                        textView.setVisibility(View.VISIBLE);
                    }
                }
            });
            builder.setNegativeButton("OK", (dialog, which) -> dialog.dismiss());
            builder.show();
        });

        // Seeds the progress milestones that setupOmniture reports once each.
        reportMap.put(Double.valueOf(25),false);
        reportMap.put(Double.valueOf(50),false);
        reportMap.put(Double.valueOf(75),false);

        eventEmitter.on("castSessionStarted", event -> {
        });

        eventEmitter.on("castSessionEnded", event -> {
        });
    }

    /**
     * Builds a Catalog for accountId and policyKey against the Brightcove playback API and looks
     * up videoId. The listener plays the first HLS source whose trimmed URL starts with "https".
     * It signs that URL first only when a token is present and signing is enabled. Because
     * onResume calls this every time, each resume loads the video again.
     */
    private void getCatalog() {
        Catalog catalog = new Catalog.Builder(baseVideoView.getEventEmitter(), accountId)
                .setBaseURL("https://edge.api.brightcove.com/playback/v1")
                .setPolicy(policyKey)
                .build();

        VideoListener listener = new VideoListener() {
            @Override
            public void onVideo(Video video) {
                // Token branch. This is the only path that can sign the URL, and the only one that
                // posts an article-viewed event.
                if(!TextUtils.isEmpty(videoToken)) {
                    // Only the HLS collection is used. When it is missing, nothing is added and
                    // nothing plays.
                    SourceCollection sourceCollection = video.getSourceCollections().get(DeliveryType.HLS);
                    if (sourceCollection != null) {
                        Collection<Source> sources = sourceCollection.getSources();
                        for (Source source : sources) {
                            // A source with an empty URL is logged, and the loop goes on to the
                            // next source.
                            if (!TextUtils.isEmpty(source.getUrl())) {
                                Log.v(BrightcovePlayerActivity.TAG, "onVideo: HLS source = " + source.getUrl());

                                if (source.getUrl().trim().startsWith("https")) {
                                    // Any value other than a case-insensitive "true", null
                                    // included, plays the catalog Video unsigned.
                                    if (isEnableUrlSigning != null && (isEnableUrlSigning.equalsIgnoreCase("true"))) {
                                        // Runs asynchronously. Adding the video, starting playback
                                        // and the started event then happen in its onNext, not
                                        // here.
                                        getSignedUrl(source.getUrl(),video);
                                    }else {
                                        Log.d(BrightcovePlayerActivity.TAG, "playing video using unsigned url :" + source.getUrl());
                                        baseVideoView.add(video);
                                        videoName=video.getName();
                                        // The article-viewed event is posted with 0 before
                                        // playback starts.
                                        RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsEventArticleViewed(mediaItem,0));
                                        ((ThirdPartyAnalyticsInterface) getApplicationContext()).startTrackingMediaItem(video.getName(), (video.getDurationLong() / 1000), playerName, null);
                                        baseVideoView.start();
                                        // The duration is sent in whole seconds as a string. For
                                        // example, 125000 ms gives "125".
                                        RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoStartedEvent(mediaItem,Long.toString(video.getDurationLong()/1000)));
                                    }
                                    // The first https source is played; the others are the same video.
                                    break;
                                }

                            } else {
                                Log.e(BrightcovePlayerActivity.TAG, "Error getting url from source (unsigned url)");
                            }
                        }


                    }
                }else{
                    // No-token branch. It plays the first https source's Video directly, with no
                    // signing and no article-viewed event.
                    SourceCollection sourceCollection = video.getSourceCollections().get(DeliveryType.HLS);
                    if (sourceCollection != null) {
                        Collection<Source> sources = sourceCollection.getSources();
                        for (Source source : sources) {
                            if (!TextUtils.isEmpty(source.getUrl())) {
                                Log.v(BrightcovePlayerActivity.TAG, "onVideo: HLS source = " + source.getUrl());

                                if (source.getUrl().trim().startsWith("https")) {
                                    baseVideoView.add(video);
                                    videoName = video.getName();
                                    ((ThirdPartyAnalyticsInterface) getApplicationContext()).startTrackingMediaItem(video.getName(), (video.getDurationLong() / 1000), playerName, null);
                                    baseVideoView.start();

                                    // An item without a title falls back to the "AssetName"
                                    // metadata entry. Without an item there is none to fill.
                                    if (mediaItem != null && TextUtils.isEmpty(mediaItem.title)) {
                                        if (convivaMetaData != null) {
                                            // The title is filled before the started event below,
                                            // so that event carries it.
                                            mediaItem.title = convivaMetaData.get("AssetName");
                                        }
                                    }
                                    Log.d("abcd", " ....... " + video.getDuration() / 1000);
                                    RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoStartedEvent(mediaItem, Long.toString(video.getDurationLong() / 1000)));
                                    // The first https source is played; the others are the same video.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        };

        // The lookup is asynchronous, and the listener runs when the catalog answers.
        catalog.findVideoByID(videoId, listener);
    }

    /** What the signing request gives onNext when the service refused: play the unsigned URL. */
    private static final String SIGNING_REFUSED = "";

    /**
     * Asks the signing service for a signed URL on the io scheduler. A 4xx or 5xx reply falls back
     * to the unsigned URL, played on the main thread. Any other reply body goes to onNext on the
     * main thread.
     */
    private void getSignedUrl(String url,Video video) {
        // The callable runs on the io scheduler because it blocks on the network. Its result is
        // delivered on the main thread, where the view is touched.
        Observable.fromCallable(() -> {
            Log.d(TAG, "unsigned url= " + url);

            // Encoded, so the URL's own query reaches the service whole.
            String path = "url=" + Uri.encode(url);

            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", Credentials.basic("JWT", videoToken));


            String requestUrl = getResources().getString(R.string.prod_url_signing_url) + path;

            Request request = new Request.Builder()
                    .url(requestUrl)
                    .addHeader("Authorization", "JWT" + videoToken)
                    .build();
            // execute blocks until the reply arrives. A thrown IOException reaches onError, so no
            // video is added.
            okhttp3.Call call = OkConnectionFactory.getCachedClient().newCall(request);
            Response response = call.execute();

            // Checks the first digit of the status. For example, 404 or 503 count as refused,
            // while 200 or 302 return the body.
            String responseCode = Integer.toString(response.code());
            if (responseCode.charAt(0) == '4' || responseCode.charAt(0) == '5') {
                Log.e(TAG, "Signing service API threw " + responseCode);
                Log.v(TAG, "onVideo: HLS source = " + url);
                // Closed here because its body is not read on this path.
                response.close();
                // The fallback is played in onNext, on the main thread like the signed URL.
                return SIGNING_REFUSED;
            } else {
                // On success the body is expected to be the JSON of a SignedUrl.
                return response.body().string();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Only logs, so after a failed request nothing plays.
                Log.e("BrightCovePlayer","Error getting signed url");
            }

            @Override
            public void onNext(String response) {
                // Refused: plays a bare HLS Video built from the unsigned URL. Its name and
                // duration for tracking still come from the catalog video.
                if (SIGNING_REFUSED.equals(response)) {
                    baseVideoView.add(Video.createVideo(url, DeliveryType.HLS));
                    videoName=video.getName();
                    ((ThirdPartyAnalyticsInterface) getApplicationContext()).startTrackingMediaItem(video.getName(), (video.getDurationLong() / 1000), playerName, null);
                    baseVideoView.start();
                    // This event is built from title and isLive, not from mediaItem.
                    RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoStartedEvent(title, isLive));
                } else if (response != null) {
                    Gson gson = new GsonBuilder().create();
                    // The reply is parsed into the static signedUrl, and its url field is what
                    // plays.
                    signedUrl = gson.fromJson(response, SignedUrl.class);
                    baseVideoView.add(Video.createVideo(signedUrl.url, DeliveryType.HLS));
                    videoName=video.getName();
                    ((ThirdPartyAnalyticsInterface) getApplicationContext()).startTrackingMediaItem(video.getName(), (video.getDurationLong() / 1000), playerName, null);
                    baseVideoView.start();

                    // When no item came with the intent, one is built from the title, the live
                    // flag and the metadata under "CONVIVA". The item's events then carry these
                    // values.
                    if(mediaItem==null){
                        mediaItem = new MediaItem();
                        mediaItem.title=title;
                        mediaItem.live_event=isLive;
                        mediaItem.metaData.put("CONVIVA",convivaMetaData);
                    }
                    RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoStartedEvent(title, isLive));
                }
            }
        });
    }

    /**
     * Turns every player event into a state code and forwards it to Adobe Media, or to the
     * live-stream reporters when isLive. It is called from onResume, and replaces the listener of
     * an earlier resume.
     */
    private void setupOmniture() {
        // Removing the previous listener first stops repeated resumes from stacking duplicates. On
        // the first call the token is 0.
        eventEmitter.off(EventType.ANY, omnitureListener);
        omnitureListener = eventEmitter.on(EventType.ANY, event -> {
            // Position in milliseconds divided by 1000, so curPos is in seconds.
            curPos = baseVideoView.getCurrentPosition() / 1000;
            Log.i(TAG, "++++onVideo: video = " + event.getType() + " - " + "curPos=" + curPos);

            // Stays -1 for any event type not listed. The second switch then does nothing.
            int state = -1;

            switch (event.getType()) {
                case EventType.PLAY: {
                    state = 0;
                    break;
                }
                case EventType.PROGRESS: {
                    state = 1;
                    break;
                }
                case EventType.PAUSE: {
                    state = 2;
                    break;
                }
                case EventType.COMPLETED: {
                    state = 3;
                    break;
                }
                case EventType.SEEKBAR_DRAGGING_PROGRESS: {
                    state = 4;
                    break;
                }
                case EventType.SEEK_TO: {
                    state = 5;
                    break;
                }
                case EventType.ANY:
                    state = 6;
                default:
                    break;
            }

            switch (state) {
                case 0: {
                    // PLAY: a live stream reports a tune-in and session start. VOD resumes the
                    // open Media session, or opens a new one with offset 0 after a completion.
                    if (isLive) {
                        reportLiveVideoStartEvent(title, (int) curPos);
                    } else {
                        if (!isClosed) {
                            Media.play(videoName, curPos);
                        } else {
                            Media.open(TMMobile.tmConfigureVODTracking(videoName, 0, playerName, ""), null);
                            Media.play(videoName, curPos);
                            isClosed = false;
                        }
                    }
                    break;
                }
                case 1: {
                    double videoDuration = baseVideoView.getDuration();
                    // Math.floor of the percent played. For example, 100400 of 200000 ms gives 50,
                    // which matches a key and is posted once. 99000 gives 49, which is not a key.
                    // A zero duration gives NaN or infinity, which never matches, so nothing is
                    // reported.
                    double percentCompletion = Math.floor(((baseVideoView.getCurrentPosition()) / videoDuration) * 100);
                    if (reportMap.containsKey(percentCompletion) && reportMap.get(percentCompletion) == false) {
                        RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoProgressPercentEvent(mediaItem, (int) percentCompletion));
                        // Marking the milestone true stops later ticks in the same percent window
                        // from posting it again.
                        reportMap.put(percentCompletion, true);
                    }

                    if (isLive) {
                        // Every progress tick on a live stream goes to reportLiveVideoPlay, which
                        // also updates lastOffset.
                        reportLiveVideoPlay(title, (int) curPos);
                    }
                    break;

                }
                case 2: {
                    if (isLive) {
                        // A pause stops the live measurement, or the VOD Media session, at curPos.
                        reportLiveVideoStop(title, (int) curPos);
                    } else {
                        Media.stop(videoName, curPos);
                    }
                    break;
                }
                // Completion stops and closes the session, sets isClosed, and then hands this
                // activity to ExitActivity.exitApplication.
                case 3: {
                    if (isLive) {
                        reportLiveVideoEndEvent(title);
                    } else {
                        Media.stop(videoName, curPos);
                        Media.close(videoName);
                    }
                    isClosed = true;
                    ExitActivity.exitApplication(this);
                    break;
                }
                case 4: {
                    // Dragging the seek bar stops the VOD session at curPos, and the SEEK_TO below
                    // resumes it at the new curPos.
                    Media.stop(videoName, curPos);
                    break;
                }
                case 5: {
                    Media.play(videoName, curPos);
                    break;
                }
                default:

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getSupportActionBar();
    }

    /**
     * Adobe lifecycle collection is paused. Outside picture-in-picture, the Media session is
     * closed and the view is stopped and cleared, so onResume's getCatalog loads the video afresh.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Config.pauseCollectingLifecycleData();
        if(!isInPictureInPictureMode()) {
            Media.close(videoName);
            baseVideoView.stopPlayback();
            baseVideoView.clear();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reset, so a mode change after a return from the background is not taken for an exit.
        onStopCalled = false;
        // Uses the app config Config, not Adobe's Config that is imported.
        if(rootCloseSubscription == null && (com.belravel.nba.mobile.util.config.Config.isNetballApp() || com.belravel.nba.mobile.util.config.Config.isAFLApp())) {
            // The subscription exists only for these two apps, made on the first resume and ended
            // at destroy. It lets a close of the root activity finish this task too.
            rootCloseSubscription = RxBus.getInstance().register(RootActivityCloseEvent.class, new Action1<RootActivityCloseEvent>() {
                @Override
                public void call(RootActivityCloseEvent event) {
                    finishAndRemoveTask();
                }
            });
        }

        // The Adobe listener is installed before getCatalog, so it is in place when the video
        // starts.
        setupOmniture();
        getCatalog();


        TMMobile.tmCollectLifecycleData(this);

    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        PictureInPictureManager pictureInPictureManager = PictureInPictureManager.getInstance();
        pictureInPictureManager.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        if(onStopCalled) {
            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoExitedEvent(mediaItem, isLive));
            ExitActivity.exitApplication(this);
            Log.d(TAG, "closing the video instance of the app");
        }
    }

    /**
     * The ad event listeners only log. The ads request handler builds a display container from
     * IMA's ad player and the video view, and returns one request for the item's ad tag. The
     * seek-bar markers come from setupAdMarkers.
     */
    private void setupGoogleIMA()
    {
        final ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();

        eventEmitter.on("adStarted", event ->
            Log.v(TAG, event.getType())
        );

        eventEmitter.on("didFailToPlayAd", event ->

                {
                    Log.v(TAG, event.getType());
                }
        );

        eventEmitter.on("adCompleted", event ->

                {
                    Log.v(TAG, event.getType());
                }
        );

        eventEmitter.on("adError", event ->
        {
                    Log.v(TAG, event.getType());
        }
        );

        eventEmitter.on("adsRequestForVideo", event -> {
            AdDisplayContainer adDisplayContainer = sdkFactory.createAdDisplayContainer();

            // googleIMAComponent is assigned at the end of this method. The handler runs only when
            // the event is emitted, which is after that assignment.
            adDisplayContainer.setPlayer(googleIMAComponent.getVideoAdPlayer());
            adDisplayContainer.setAdContainer(baseVideoView);

            // Create the ads request.
            AdsRequest request = sdkFactory.createAdsRequest();
            request.setAdTagUrl(mediaItem.ad_tag_url);

            //Pass the request to the receiver
            List<AdsRequest> adsRequests = new ArrayList<AdsRequest>(1);
            adsRequests.add(request);
            event.properties.put("adsRequests", adsRequests);
            // Sends the event back with the "adsRequests" list attached, so the component can load
            // the ads.
            eventEmitter.respond(event);

        });


        googleIMAComponent = new GoogleIMAComponent(baseVideoView, eventEmitter, true);

        setupAdMarkers(baseVideoView);
    }

    /**
     * Sets a media controller whose seek bar gets a marker at each ad cue point once the ads
     * manager loads.
     */
    private void setupAdMarkers(BaseVideoView baseVideoView)
    {
        BrightcoveMediaController mediaController = new BrightcoveMediaController(baseVideoView);

        mediaController.addListener("adsManagerLoaded", event -> {
            AdsManager adsManager = (AdsManager) event.properties.get("adsManager");
            List<Float> cuePoints = adsManager.getAdCuePoints();

            for (int i=0;i<cuePoints.size(); i++)
            {
                Float cuePoint = cuePoints.get(i);
                BrightcoveSeekBar seekBar = mediaController.getBrightcoveSeekBar();

                // A negative cue point marks a post-roll, placed at the end of the seek bar
                int cuePointMsec;
                // Cue points are in seconds. For example, 30.5 gives a marker at 30500 ms, while
                // -1 goes to the seek bar maximum.
                if (cuePoint < 0)
                    cuePointMsec = seekBar.getMax();
                else
                    cuePointMsec = (int) (cuePoint * 1000);
                mediaController.getBrightcoveSeekBar().addMarker(cuePointMsec);
            }
        });
        baseVideoView.setMediaController(mediaController);
    }

    /**
     * When this method runs, we can enter into PiP if the application has permission to do so.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        PictureInPictureManager.getInstance().onUserLeaveHint();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Read by onPictureInPictureModeChanged. Outside picture-in-picture this method does
        // nothing else.
        onStopCalled = true;
        if(!isInPictureInPictureMode()) {
            Log.d("abcd","onstop end session");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from picture-in-picture, ends the root-close subscription and calls
        // exitApplication.
        PictureInPictureManager.getInstance().unregisterActivity(this);
        if (rootCloseSubscription != null) {
            rootCloseSubscription.unsubscribe();
        }
        ExitActivity.exitApplication(this);
        Log.d(TAG, "closing the video instance of the app");
    }

    /**
     * offset is in seconds, as are all the live reporters' offsets. lastOffset is reset so a later
     * end event starts from zero.
     */
    public static void reportLiveVideoStartEvent(String videoId, int offset) {
        // Tune-in uses the id as given, while the measurement session is opened under the
        // lower-case id with the given offset.
        TMMobile.tmLiveStreamTuneIn(videoId);
        lastOffset = 0;
        mediaMeasurement.open(videoId.toLowerCase(Locale.US),offset,"nrl android");
        mediaMeasurement.play(videoId, 0);
    }

    public static void reportLiveVideoPlay(String videoId, int offset) {
        // Saved on every tick, so the end event can report where the stream last was.
        lastOffset = offset;
        Log.d(TAG, videoId + " -- " + offset);
        // True at multiples of 1200 seconds, including 0. For example, a tick at 0, 1200 or 2400
        // sends a keep-alive, while 1199 does not.
        if (offset%1200 == 0) {
            //Keep alive every 20 minutes
            TMMobile.tmLiveStreamKeepLive(videoId);
        }
        mediaMeasurement.play(videoId.toLowerCase(Locale.US), offset);
    }

    public static void reportLiveVideoStop(String videoId, int offset) {
        mediaMeasurement.stop(videoId.toLowerCase(Locale.US), offset);
    }

    public static void reportLiveVideoEndEvent(String videoId) {
        // Uses lastOffset from the last play report. For example, a last tick at 3605 sends a
        // tune-out at "3605".
        TMMobile.tmLiveStreamTuneOut(videoId, Integer.toString(lastOffset));
        mediaMeasurement.stop(videoId,lastOffset);
        mediaMeasurement.close(videoId.toLowerCase(Locale.US));
    }

    /**
     * Sets up the shared measurement instance with milestones at 25, 50 and 75 percent, segmented
     * by milestone. Any exception is logged and gives false.
     */
    public static boolean configureAppMeasurement(Activity activity) {
        try {
            mediaMeasurement = ADMS_MediaMeasurement.sharedInstance();
            mediaMeasurement.trackMilestones = "25,50,75";
            mediaMeasurement.segmentByMilestones = true;
            return true;
        } catch (Exception e) {
            DLog.e("Error configuring Omniture measurement", e);
            return false;
        }
    }
}
