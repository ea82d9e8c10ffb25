/*
 * Parses an event page element into its fields, buttons and share settings, then sets state by
 * comparing the clock at construction with the parsed start and end. The state is computed once
 * and never refreshed, so an instance kept past its start or end still reports the state it had
 * when built.
 */
package com.belravel.nba.mobile.calendar.events;

import android.text.TextUtils;

import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An event page document: {@code <event id title date endDate dropEndsText subVenue useNativeHeader imageUrl
 * pushSwitchCopy pushTag>} with {@code <description_html>}, {@code <info>}, {@code <button imageUrl title url/>}
 * and {@code <social isShareable text url/>}. Its state follows from the dates: before the start FUTURE,
 * until the end LIVE, afterwards EXPIRED; UNKNOWN without a start date.
 */
public class EventDetailData implements Serializable {
    public enum State {
        FUTURE, UNKNOWN, EXPIRED, LIVE
    }

    public static class Button implements Serializable {
        public String imageUrl;
        public String Title;
        public YCUrl ycUrl;
    }

    public static class Social implements Serializable {
        public boolean isShareable;
        public String text = "";
        public String url = "";
    }

    public String id;
    public String title;
    /** The start, ISO 8601 as the feed gives it. */
    public String date;
    public Date endDate;
    public String dropEndsText;
    public String subVenue;
    public String descriptionHtml;
    public boolean useNativeHeader;
    public String info;
    public State state;
    public List<Button> buttons = new ArrayList<>();
    public String pushSwitchCopy;
    public String pushTag;
    public Social social;
    public String imageUrl;

    public EventDetailData(Node node) {
        id = node.attr("id");
        title = node.attr("title");
        // An empty date attribute is stored as null.
        date = TextUtils.isEmpty(node.attr("date")) ? null : node.attr("date");
        dropEndsText = node.attr("dropEndsText");
        subVenue = node.attr("subVenue");
        useNativeHeader = node.boolAttr("useNativeHeader");
        imageUrl = node.attr("imageUrl");
        pushSwitchCopy = node.attr("pushSwitchCopy");
        pushTag = node.attr("pushTag");
        descriptionHtml = node.childText("description_html");
        info = node.childText("info");
        // Buttons keep document order.
        for (Node b : node.children("button")) {
            Button button = new Button();
            button.imageUrl = b.attr("imageUrl");
            button.Title = b.attr("title");
            // A button without a url keeps a null ycUrl.
            button.ycUrl = TextUtils.isEmpty(b.attr("url")) ? null : new YCUrl(b.attr("url"));
            buttons.add(button);
        }
        Node share = node.child("social");
        // Without a social element, social stays null rather than holding the empty defaults.
        if (share != null) {
            social = new Social();
            social.isShareable = share.boolAttr("isShareable");
            social.text = share.attr("text");
            social.url = share.attr("url");
        }
        Date start = null;
        // A date that fails to parse counts as no start, which makes the state UNKNOWN below; a
        // bad endDate likewise leaves endDate null.
        try {
            start = DateFormatter.parseIso8601(date);
        } catch (ParseException e) {
            start = null;
        }
        try {
            endDate = DateFormatter.parseIso8601(node.attr("endDate"));
        } catch (ParseException e) {
            endDate = null;
        }
        // E.g. start 10:00 and end 12:00: at 09:00 the state is FUTURE, at 11:00 LIVE, at 12:00 or
        // later EXPIRED; with no end date any time from the start on is EXPIRED, never LIVE.
        long now = System.currentTimeMillis();
        if (start == null) {
            state = State.UNKNOWN;
        } else if (now < start.getTime()) {
            state = State.FUTURE;
        } else if (endDate != null && now < endDate.getTime()) {
            state = State.LIVE;
        } else {
            state = State.EXPIRED;
        }
    }
}
