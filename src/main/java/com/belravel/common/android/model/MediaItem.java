/*
 * Serializable model of a media item, built empty, from an id and title as the analytics events
 * do, or from an XML item node. The node constructor copies attributes, matches the type and video
 * player names case-insensitively against the enums, and derives shareability and the free-preview
 * length. The player fields then tell which video player and ids to use.
 */
package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.home.cards.CardData;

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

    /** What the item is. */
    public enum Type {
        ARTICLE, VIDEO, AUDIO
    }

    public Type type = Type.ARTICLE;
    /** The story or series the item belongs to. */
    public String groupId;
    /** ISO 8601 publication date-time. */
    public String dateObject = "";
    /** The date as the feed writes it, shown when dateObject cannot be read. */
    public String date_string = "";
    public boolean live_now;
    public String fullImageUrl = "";
    /** The stream played inline on a card. */
    public String streamUrl = "";
    /** The analytics names the item's plays and shares are reported under. */
    public String resourceMajor;
    public String resourceMinor;
    /**
     * These defaults keep cardData and social non-null for items not built from a node.
     */
    public CardData cardData = new CardData();
    public Social social = new Social();

    /** Whether and how the item may be shared. */
    public static class Social implements Serializable {
        public boolean isShareable;
        public String url = "";
    }
    public Map<String, String> googleAnalyticsMetaData = new HashMap<>();

    /** Which player plays a video item. */
    public enum VideoType {
        /** Brightcove: video_id looked up through the catalog of account_id with policy_key. */
        BRIGHTCOVE,
        /** The velmenix player: embed_code. */
        VELMENIX,
        /** Not a video, or no player named. */
        NONE
    }

    public VideoType video_type = VideoType.NONE;
    /** The Brightcove video id. */
    public String video_id;
    /** The velmenix embed code. */
    public String embed_code;
    public boolean live_event;
    public boolean exclusive;
    /** The media token (a JWT) sent to the URL-signing service; empty when the video needs none. */
    public String urlSigningHeader;
    public boolean enableUrlSigning;
    /** Player metadata sets by name, e.g. "CONVIVA". */
    public HashMap<String, HashMap<String, String>> metaData = new HashMap<>();
    private String accountId;
    private String policyKey;
    /**
     * Set only by the node constructor: these have getters but no setters.
     */
    private boolean disableSecondScreen;
    private boolean freePreviewEnabled;
    private int freePreviewDuration;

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
        // With no match, type stays ARTICLE; "video" and "VIDEO" both give VIDEO.
        for (Type value : Type.values()) {
            if (value.name().equalsIgnoreCase(node.attr("type"))) {
                type = value;
            }
        }
        groupId = node.attr("group_id");
        dateObject = node.attr("date");
        // The display string is the feed's formatted date, the same value as date_formatted.
        date_string = date_formatted;
        live_now = node.boolAttr("live_now");
        fullImageUrl = node.attr("image_url");
        streamUrl = node.attr("stream_url");
        // CardData reads its own fields from the same node.
        cardData = new CardData(node);
        social.url = node.attr("share_url");
        // Shareable exactly when share_url is non-empty.
        social.isShareable = !social.url.isEmpty();
        video_type = videoType(node.attr("video_type"));
        video_id = node.attr("video_id");
        embed_code = node.attr("embed_code");
        accountId = node.attr("account_id");
        policyKey = node.attr("policy_key");
        live_event = node.boolAttr("live_event");
        exclusive = node.boolAttr("exclusive");
        urlSigningHeader = node.attr("url_signing_header");
        enableUrlSigning = node.boolAttr("enable_url_signing");
        disableSecondScreen = node.boolAttr("disable_second_screen");
        freePreviewEnabled = node.boolAttr("free_preview_enabled");
        try {
            // A missing or non-numeric value gives 0, since parseInt throws NumberFormatException
            // for null too.
            freePreviewDuration = Integer.parseInt(node.attr("free_preview_duration"));
        } catch (NumberFormatException e) {
            freePreviewDuration = 0;
        }
    }

    /** "brightcove" or "velmenix" (any case); anything else is NONE. */
    private static VideoType videoType(String name) {
        for (VideoType type : VideoType.values()) {
            // equalsIgnoreCase returns false for null, so a missing attribute falls through to
            // NONE; "none" itself also maps to NONE.
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return VideoType.NONE;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getPolicyKey() {
        return policyKey;
    }

    public void setPolicyKey(String policyKey) {
        this.policyKey = policyKey;
    }

    public boolean isDisableSecondScreen() {
        return disableSecondScreen;
    }

    public boolean isFreePreviewEnabled() {
        return freePreviewEnabled;
    }

    public int getFreePreviewDuration() {
        return freePreviewDuration;
    }

    public String getId() {
        return id;
    }
}
