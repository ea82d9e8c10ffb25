package com.belravel.nba.mobile.home.recycler;

import androidx.fragment.app.FragmentActivity;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.home.cards.Style;

/** What card holders need from the screen that hosts them. */
public interface MiscDataProvider {
    /** The hosting activity, null once it is gone. */
    FragmentActivity getActivityRef();

    /** The options of a media item (share, save). */
    void showCardMediaActionSheet(MediaItem item, Style style);
}
