package com.belravel.nba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A card's share button, inflated from layouts. */
public class YCShareButtonView extends AppCompatImageView {
    public YCShareButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
