package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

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

    /** An <item> of a media list document. */
    public MediaItem(Node node) {
        id = node.attr("id");
        title = node.attr("title");
        author = node.attr("author");
        date_formatted = node.attr("date_formatted");
        time_formatted = node.attr("time_formatted");
        ad_tag_url = node.attr("ad_tag_url");
    }

    public String getId() {
        return id;
    }
}
