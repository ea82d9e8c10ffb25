/*
 * Subclasses name the features they handle and turn a link into the intent of the screen to start.
 * parseYCUrl copies the link's shared query values into the public fields, so the fields hold
 * whatever the last parsed link carried; every call overwrites them all, and missing keys become
 * null.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.content.Intent;

/**
 * Resolves the app links of the features it names into the intent of their screen (null: nothing to launch).
 * parseYCUrl reads the query fields links share.
 */
public abstract class AbstractYcUrlResolver {
    public String id;
    public String title;
    public String url;
    public String position;
    public String backgroundColor;
    public String borderColor;
    public String textColor;
    public String deeplink;
    public Integer duration;

    public abstract String[] getFeatures();

    public abstract Intent resolve(YCUrl ycUrl, Context context);

    public void parseYCUrl(YCUrl ycUrl) {
        id = ycUrl.getParameter("id");
        title = ycUrl.getParameter("title");
        url = ycUrl.getParameter("url");
        position = ycUrl.getParameter("position");
        backgroundColor = ycUrl.getParameter("backgroundColor");
        borderColor = ycUrl.getParameter("borderColor");
        textColor = ycUrl.getParameter("textColor");
        deeplink = ycUrl.getParameter("deeplink");
        // Reset first, so a missing or non-numeric duration gives 0 and never a previous link's
        // value; " 15 " parses to 15 after trimming.
        duration = 0;
        String seconds = ycUrl.getParameter("duration");
        if (seconds != null) {
            try {
                duration = Integer.parseInt(seconds.trim());
            } catch (NumberFormatException e) {
                duration = 0;
            }
        }
    }
}
