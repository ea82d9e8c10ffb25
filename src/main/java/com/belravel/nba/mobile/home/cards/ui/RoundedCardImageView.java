/*
 * An AppCompatImageView that layouts can inflate by name; its code only passes the context and
 * attributes to its parent.
 */
package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A card's image with rounded corners, inflated from layouts. */
public class RoundedCardImageView extends AppCompatImageView {
    public RoundedCardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
