package com.belravel.nba.mobile.media;

import android.content.Context;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.afl.afl_port.android.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * The media list at a path of the content server (extra "YinzMenuActivity path param"): each item's title and date.
 */
public class MediaActivity extends LoadingActivity {
    public static final String PATH_PARAM = "YinzMenuActivity path param";
    private final List<MediaItem> items = new ArrayList<>();
    private String listTitle;

    /** Plays a media item: records the play and opens the item through the app's MEDIA_ITEM action. */
    public static void playMediaItem(Context context, MediaItem item, String analyticsMajor) {
        AnalyticsManager.registerEvent(analyticsMajor, item.id, "PLAY");
        YCUrlResolver.get().resolveUrl("yc://action/MEDIA_ITEM?id=" + Uri.encode(item.id), context);
    }

    @Override
    protected void populateViews() {
        path = getIntent().getStringExtra(PATH_PARAM);
        setContentView(R.layout.media_activity);
    }

    @Override
    protected String getLoadingUrl() {
        return UrlSettingsManager.getInstance().getCurrentEnvironment(this).baseUrl + path;
    }

    @Override
    protected int getLoadingPath() {
        return 0;
    }

    @Override
    protected String getLoadingId() {
        return path;
    }

    @Override
    protected void loadWithNode(Node node) {
        listTitle = node.attr("title");
        items.clear();
        for (Node item : node.children("item")) {
            items.add(new MediaItem(item));
        }
    }

    @Override
    protected void populate() {
        if (mTitle == null) {
            titlebar.setTitle(listTitle);
        }
        List<String> rows = new ArrayList<>();
        for (MediaItem item : items) {
            rows.add(item.title + "\n" + item.date_formatted);
        }
        ((ListView) findViewById(R.id.media_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected boolean usesRefreshButton() {
        return true;
    }
}
