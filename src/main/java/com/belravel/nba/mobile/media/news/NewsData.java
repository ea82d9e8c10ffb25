/*
 * Turns one story element into plain public fields. Facts come from attributes and the body and
 * disclaimer texts from child elements. It is Serializable so a parsed story can travel in an
 * Intent or Bundle, and ShareLauncher builds its share text from headline and storyUrl.
 */
package com.belravel.nba.mobile.media.news;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A news story or game blog document: <story> with its facts as attributes and <body>, <disclaimer> texts.
 */
public class NewsData implements Serializable {
    public String id;
    public String headline;
    public String author;
    public String date;
    public String time;
    public String date_formatted;
    public String story;
    public String disclaimer;
    public String imageUrl;
    public String storyUrl;

    public NewsData(Node node) {
        id = node.attr("id");
        headline = node.attr("headline");
        author = node.attr("author");
        date = node.attr("date");
        time = node.attr("time");
        date_formatted = node.attr("date_formatted");
        imageUrl = node.attr("image_url");
        storyUrl = node.attr("story_url");
        // The story body is the text of the body child, not an attribute like the other fields.
        story = node.childText("body");
        disclaimer = node.childText("disclaimer");
    }
}
