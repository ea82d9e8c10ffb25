package com.belravel.common.android.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One media item: an article, a video or an audio clip.
 */
public class MediaItem implements Serializable {
    /** How dates of media items are displayed. */
    public static String DATE_STRING_FORMAT = "MMM d, h:mm a";

    public String id;
    public String title;
    public String author;
    public String date_formatted;
    public String time_formatted;
    public String ad_tag_url;
    public Map<String, String> googleAnalyticsMetaData = new HashMap<>();

    public MediaItem() {
    }

    public MediaItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }
}
