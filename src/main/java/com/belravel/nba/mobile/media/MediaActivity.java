/*
 * Shows a server list of media items and opens whichever item the user taps. The activity plugs
 * into LoadingActivity's hooks in order: populateViews stores the path, getLoadingUrl and
 * getLoadingId build the request from it, loadWithNode parses the reply into items, and populate
 * turns items into list rows. The static playMediaItem methods pick a player or a story screen for
 * any item and can be called from other screens. items is the state shared between parsing and the
 * click handler.
 */
package com.belravel.nba.mobile.media;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.afl.afl_port.android.R;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.home.recycler.IsItemReadTask;
import com.belravel.nba.mobile.media.blogs.BlogActivity;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.belravel.nba.mobile.video.BrightcoveVideoLauncher;
import com.belravel.nba.mobile.video.VelmenixPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The media list at a path of the content server (extra "YinzMenuActivity path param"): each item's title and date;
 * tapping a video item plays it, an article opens it.
 */
public class MediaActivity extends LoadingActivity {
    /**
     * The extra key callers set. Its value is the server path that gets appended to the current
     * environment's base url.
     */
    public static final String PATH_PARAM = "YinzMenuActivity path param";
    private static final String TAG = "MediaActivity";
    /** The analytics name of videos played from lists. */
    private static final String ANALYTICS_MAJOR_VOD = "VOD";
    /**
     * Filled by loadWithNode and indexed by list position in populate's click listener, so its
     * order must match the rows' order.
     */
    private final List<MediaItem> items = new ArrayList<>();
    private String listTitle;

    @Override
    protected void populateViews() {
        // path is an inherited field and must be set here, before loading, because getLoadingUrl
        // and getLoadingId both read it. If the extra is missing, the url ends in the text "null".
        path = getIntent().getStringExtra(PATH_PARAM);
        setContentView(R.layout.media_activity);
    }

    @Override
    protected String getLoadingUrl() {
        // The base url and the path are joined with no separator, so one of them must carry the
        // slash. For example, base B and path P give exactly BP.
        return UrlSettingsManager.getInstance().getCurrentEnvironment(this).baseUrl + path;
    }

    @Override
    protected int getLoadingPath() {
        return 0;
    }

    @Override
    protected String getLoadingId() {
        // The path doubles as the loading id, so two lists opened with the same path share one id.
        return path;
    }

    @Override
    protected void loadWithNode(Node node) {
        // Kept for populate, which shows it only when no title was passed in.
        listTitle = node.attr("title");
        // Cleared so that a refresh replaces the list instead of appending a second copy of every
        // item.
        items.clear();
        for (Node item : node.children("item")) {
            items.add(new MediaItem(item));
        }
    }

    @Override
    protected void populate() {
        // mTitle is inherited. The server's list title fills in only when the caller supplied
        // none.
        if (mTitle == null) {
            titlebar.setTitle(listTitle);
        }
        List<String> rows = new ArrayList<>();
        for (MediaItem item : items) {
            // Each row has two lines: the title, then the formatted date.
            rows.add(item.title + "\n" + item.date_formatted);
        }
        ListView list = findViewById(R.id.media_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // Rows were built in the same order as items, so position indexes items directly. Every
        // tap from this list reports VOD and lets the minor name default to the item id.
        list.setOnItemClickListener((parent, view, position, id) ->
                playMediaItem(this, items.get(position), ANALYTICS_MAJOR_VOD));
    }

    /** Plays a media item; analyticsMinorRes defaults to the item's id. */
    public static boolean playMediaItem(Context context, MediaItem mediaItem, String analyticsMajorRes) {
        // A null minor name makes the embed-code branch fall back to the item's id.
        return playMediaItem(context, mediaItem, analyticsMajorRes, null);
    }

    /**
     * Opens the item's player: Brightcove items (a video id) through BrightcoveVideoLauncher, items with a velmenix
     * embed code in VelmenixPlayerActivity; an article opens in BlogActivity. False when the item is neither a
     * video that can be played nor an article.
     */
    public static boolean playMediaItem(Context context, MediaItem mediaItem, String analyticsMajorRes, String analyticsMinorRes) {
        // A null item opens nothing and reports false.
        if (mediaItem == null) {
            return false;
        }
        // The item counts as Brightcove when its type says so, or when its type is NONE but it
        // still has a video id. For example, NONE with video_id "123" takes this branch.
        boolean brightcove = mediaItem.video_type == MediaItem.VideoType.BRIGHTCOVE
                || (mediaItem.video_type == MediaItem.VideoType.NONE && !TextUtils.isEmpty(mediaItem.video_id));
        // A BRIGHTCOVE item with an empty video id is not launched here and falls through to the
        // embed-code and article checks.
        if (brightcove && !TextUtils.isEmpty(mediaItem.video_id)) {
            // Every successful branch marks the item read before starting its screen.
            IsItemReadTask.markRead(context, mediaItem.id);
            new BrightcoveVideoLauncher().launchVideo(context, mediaItem, analyticsMajorRes);
            return true;
        }
        // An embed code wins over the article type, so an article that carries an embed code plays
        // in the velmenix player.
        if (!TextUtils.isEmpty(mediaItem.embed_code)) {
            IsItemReadTask.markRead(context, mediaItem.id);
            Intent intent = new Intent(context, VelmenixPlayerActivity.class);
            intent.putExtra(VelmenixPlayerActivity.EXTRA_EMBED_CODE, mediaItem.embed_code);
            intent.putExtra(VelmenixPlayerActivity.EXTRA_ANALYTICS_MAJOR_RES, analyticsMajorRes);
            intent.putExtra(VelmenixPlayerActivity.EXTRA_ANALYTICS_MINOR_RES,
                    analyticsMinorRes != null ? analyticsMinorRes : mediaItem.id);
            intent.putExtra(VelmenixPlayerActivity.EXTRA_TITLE, mediaItem.title);
            intent.putExtra(VelmenixPlayerActivity.EXTRA_IS_LIVE, mediaItem.live_event);
            intent.putExtra(VelmenixPlayerActivity.EXTRA_IS_EXCLUSIVE, mediaItem.exclusive);
            // The token is added only when non-empty, so the player sees the extra as absent
            // rather than blank.
            if (!TextUtils.isEmpty(mediaItem.urlSigningHeader)) {
                intent.putExtra(VelmenixPlayerActivity.EXTRA_MEDIA_TOKEN, mediaItem.urlSigningHeader);
            }
            // The metadata entry is forwarded only when the map holds it.
            if (mediaItem.metaData.get("CONVIVA") != null) {
                intent.putExtra(VelmenixPlayerActivity.EXTRA_METADATA, mediaItem.metaData.get("CONVIVA"));
            }
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as the application context.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
        if (mediaItem.type == MediaItem.Type.ARTICLE) {
            IsItemReadTask.markRead(context, mediaItem.id);
            // The article opens as a STORY, keyed by the item id, with the item title as the
            // screen title.
            Intent intent = new Intent(context, BlogActivity.class)
                    .putExtra(BlogActivity.EXTRA_ID, mediaItem.id)
                    .putExtra(BlogActivity.EXTRA_TYPE, BlogActivity.BlogType.STORY.toString())
                    .putExtra(YinzMenuActivity.TITLE_PARAM, mediaItem.title);
            // The same rule as the player branch: a context that is not an Activity needs a new
            // task.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
        // Anything else, such as an audio item with no video id or embed code, is logged and
        // reported as false so the caller can react.
        Log.w(TAG, "not a playable video: " + mediaItem.id);
        return false;
    }

    @Override
    protected boolean usesRefreshButton() {
        return true;
    }
}
