/*
 * The raw string is what is stored and serialized. The parsed Uri is built lazily on first use,
 * from the trimmed string, or from an empty one for null, which is then never an app link.
 */
package com.belravel.common.android.util;

import android.net.Uri;

import java.io.Serializable;

/**
 * An app link, yc://feature/NAME?key=value or yc://action/NAME, or any other URL.
 */
public class YCUrl implements Serializable {
    public static final String SCHEME = "yc";
    public static final String TYPE_FEATURE = "feature";
    public static final String TYPE_ACTION = "action";

    private final String url;
    /** Parsed again after the link was read back from saved state. */
    private transient Uri uri;

    public YCUrl(String url) {
        this.url = url;
    }

    private Uri uri() {
        if (uri == null) {
            uri = Uri.parse(url == null ? "" : url.trim());
        }
        return uri;
    }

    public boolean isYCLink() {
        return SCHEME.equalsIgnoreCase(uri().getScheme());
    }

    /** "feature" or "action" for an app link. */
    public String getType() {
        return uri().getHost();
    }

    /** The feature or action name of an app link. */
    public String getName() {
        String path = uri().getPath();
        // Every slash is removed, so a path /news gives "news" and a path /a/b gives "ab".
        return path == null ? "" : path.replace("/", "");
    }

    public String getParameter(String key) {
        // Opaque URIs, with no // after the scheme, have no query to read and give null.
        return uri().isHierarchical() ? uri().getQueryParameter(key) : null;
    }

    public String toStringUrl() {
        return url;
    }
}
