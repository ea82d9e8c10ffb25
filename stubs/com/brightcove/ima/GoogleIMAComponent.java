/*
 * Stand-in for Brightcove's IMA plugin (com.brightcove.ima, not served by any registry; it reaches an ad service).
 * When a video is set on the view it asks the app for its ads with "adsRequestForVideo" (the app answers with
 * respond(event) and the property "adsRequests"), then announces each request's AdsManager with
 * "adsManagerLoaded" (property "adsManager"). No ad server is asked: a tag's cue points are those of its
 * "cuepoints" query parameter (seconds, comma-separated, -1 for a post-roll), else a single pre-roll (0).
 */
package com.brightcove.ima;

import android.net.Uri;
import android.util.Log;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleIMAComponent {
    private static final String TAG = "GoogleIMAComponent";

    private final BaseVideoView videoView;
    private final EventEmitter emitter;
    private final boolean useAdRules;
    private final VideoAdPlayer videoAdPlayer;

    public GoogleIMAComponent(BaseVideoView videoView, EventEmitter emitter, boolean useAdRules) {
        this.videoView = videoView;
        this.emitter = emitter;
        this.useAdRules = useAdRules;
        // These calls only log, so no ad ever plays, whereas the real plugin plays its ads in the
        // video view.
        videoAdPlayer = new VideoAdPlayer() {
            @Override
            public void playAd() {
                Log.v(TAG, "playAd");
            }

            @Override
            public void pauseAd() {
                Log.v(TAG, "pauseAd");
            }

            @Override
            public void stopAd() {
                Log.v(TAG, "stopAd");
            }
        };
        emitter.on(EventType.DID_SET_VIDEO, event -> requestAds(event.properties.get("video")));
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return videoAdPlayer;
    }

    private void requestAds(Object video) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("video", video);
        emitter.request("adsRequestForVideo", properties, answer -> {
            Object requests = answer.properties.get("adsRequests");
            if (!(requests instanceof List)) {
                return;
            }
            for (Object request : (List<?>) requests) {
                String tag = ((AdsRequest) request).getAdTagUrl();
                // useAdRules shows up only in this log and changes nothing here, whereas in the
                // real plugin it makes the ad server's ad rules set the ad breaks.
                Log.v(TAG, "ads requested (ad rules " + useAdRules + "): " + tag);
                Map<String, Object> loaded = new HashMap<>();
                loaded.put("adsManager", new AdsManager(cuePoints(tag)));
                emitter.emit("adsManagerLoaded", loaded);
            }
        });
    }

    static List<Float> cuePoints(String tag) {
        List<Float> cuePoints = new ArrayList<>();
        String param = tag == null ? null : Uri.parse(tag).getQueryParameter("cuepoints");
        if (param != null) {
            for (String point : param.split(",")) {
                try {
                    cuePoints.add(Float.parseFloat(point.trim()));
                } catch (NumberFormatException e) {
                    Log.w(TAG, "bad cue point " + point);
                }
            }
        } else {
            cuePoints.add(0f);
        }
        return cuePoints;
    }
}
