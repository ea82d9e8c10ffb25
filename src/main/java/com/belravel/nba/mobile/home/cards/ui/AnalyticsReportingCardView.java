package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** The card at the root of home-feed card layouts. */
public class AnalyticsReportingCardView extends CardView {
    public AnalyticsReportingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
