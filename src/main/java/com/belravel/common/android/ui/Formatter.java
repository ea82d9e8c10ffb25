/*
 * Every formatTextView overload ends in the one that takes a TextView; the others find the view by
 * id in a parent View or an Activity, and html defaults to false. A null text becomes an empty
 * string before it is shown, and html mode parses the text with Html.fromHtml in legacy mode. The
 * image and visibility helpers skip ids that are not found. The text overloads call setText on the
 * found view directly, so their id must exist.
 */
package com.belravel.common.android.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Puts texts into views: plain, or as HTML when asked; a missing text shows as empty.
 */
public class Formatter {

    public TextView formatTextView(TextView view, String text) {
        return formatTextView(view, text, false);
    }

    public TextView formatTextView(TextView view, String text, boolean html) {
        String value = text == null ? "" : text;
        view.setText(html ? Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY) : value);
        return view;
    }

    public TextView formatTextView(View parent, int id, String text) {
        return formatTextView(parent, id, text, false);
    }

    public TextView formatTextView(View parent, int id, String text, boolean html) {
        // The cast throws ClassCastException if the id belongs to a view that is not a TextView.
        return formatTextView((TextView) parent.findViewById(id), text, html);
    }

    public TextView formatTextView(Activity activity, int id, String text) {
        return formatTextView(activity, id, text, false);
    }

    public TextView formatTextView(Activity activity, int id, String text, boolean html) {
        return formatTextView((TextView) activity.findViewById(id), text, html);
    }

    public void formatImageView(View parent, int id, Bitmap bitmap) {
        ImageView view = parent.findViewById(id);
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }

    public void setViewVisibility(View parent, int id, int visibility) {
        View view = parent.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setViewVisibility(Activity activity, int id, int visibility) {
        View view = activity.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
