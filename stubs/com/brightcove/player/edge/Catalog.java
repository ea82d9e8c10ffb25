/*
 * Stand-in for the Brightcove Player SDK's catalog (the Playback API client). It asks the catalog that the app's
 * setting brightcove_catalog_url points at (the stand-in catalog server on this machine) instead of the base URL
 * it is given, with the Playback API's request: GET <catalog>/accounts/<account>/videos/<id>, header
 * "Accept: application/json;pk=<policy key>". The JSON answer (name, duration in ms, sources with src and type)
 * becomes a Video; the listener is called on the main thread.
 */
package com.brightcove.player.edge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class Catalog {
    /** The name of the string setting that holds the catalog's URL. */
    public static final String CATALOG_URL_SETTING = "brightcove_catalog_url";
    private static final String TAG = "Catalog";

    private final EventEmitter emitter;
    private final String accountId;
    private final String policy;
    private final String baseUrl;

    private Catalog(Builder builder) {
        emitter = builder.emitter;
        accountId = builder.accountId;
        policy = builder.policy;
        baseUrl = builder.baseUrl;
    }

    public static class Builder {
        private final EventEmitter emitter;
        private final String accountId;
        private String policy;
        private String baseUrl = "https://edge.api.brightcove.com/playback/v1";

        public Builder(EventEmitter emitter, String accountId) {
            this.emitter = emitter;
            this.accountId = accountId;
        }

        public Builder setBaseURL(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setPolicy(String policy) {
            this.policy = policy;
            return this;
        }

        public Catalog build() {
            return new Catalog(this);
        }
    }

    /** The catalog URL of the setting (the given base URL when the app has no such setting). */
    private String catalogUrl() {
        Context context = emitter.getContext();
        int id = context.getResources().getIdentifier(CATALOG_URL_SETTING, "string", context.getPackageName());
        String url = id == 0 ? baseUrl : context.getString(id);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        String url = catalogUrl() + "/accounts/" + encode(accountId) + "/videos/" + encode(videoId);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Video video = null;
            String error;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty("Accept", "application/json;pk=" + policy);
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                String body = in == null ? "" : read(in);
                if (code == 200) {
                    video = parse(new JSONObject(body));
                    error = null;
                } else {
                    error = "HTTP " + code + " " + body;
                }
            } catch (Exception e) {
                error = e.toString();
            }
            Log.v(TAG, "findVideoByID " + url + ": " + (video != null ? video : error));
            Video found = video;
            String failure = error;
            main.post(() -> {
                if (found != null) {
                    listener.onVideo(found);
                } else {
                    listener.onError(failure);
                }
            });
        }, "catalog").start();
    }

    /**
     * Only id, name, duration and each source's src and type are read, whereas the SDK's catalog
     * also reads posters, thumbnails, text tracks, custom fields and more.
     */
    private static Video parse(JSONObject json) {
        Video video = new Video(json.optString("id"), json.optString("name"), json.optLong("duration"));
        JSONArray sources = json.optJSONArray("sources");
        for (int i = 0; sources != null && i < sources.length(); i++) {
            JSONObject source = sources.optJSONObject(i);
            String src = source.optString("src");
            if (src.isEmpty()) {
                continue;
            }
            video.addSource(new Source(src, DeliveryType.fromMimeType(source.optString("type"))));
            Video.recordStreamDuration(src, video.getDurationLong());
        }
        return video;
    }

    private static String encode(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString(StandardCharsets.UTF_8);
    }
}
