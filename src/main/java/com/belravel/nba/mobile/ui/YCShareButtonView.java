/*
 * Turns an image view into a share button. setShareData installs a click listener that logs a
 * share event under the given analytics names, then opens the system chooser with the item's title
 * and link on two lines.
 */
package com.belravel.nba.mobile.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.model.MediaItem;

/** A card's share button: once given a media item, a tap shares its title and link through the share sheet. */
public class YCShareButtonView extends AppCompatImageView {
    public YCShareButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShareData(MediaItem item, String analyticsMajor, String analyticsMinor) {
        setOnClickListener(v -> {
            AnalyticsManager.registerEvent(analyticsMajor, analyticsMinor, "SYS_SHR");
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, item.title + "\n" + item.social.url);
            // The new-task flag lets the chooser start even when the view's context is not an
            // activity.
            getContext().startActivity(Intent.createChooser(share, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
    }
}
