package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.belravel.common.android.analytics.AnalyticsManager;

import java.util.ArrayList;
import java.util.List;

/** The card at the root of home-feed card layouts. */
public class AnalyticsReportingCardView extends CardView {
    private final List<View.OnClickListener> clickActions = new ArrayList<>();
    /** The names the card's taps are reported under. */
    public String analyticsMajor;
    public String analyticsMinor;

    public AnalyticsReportingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A tap on the card reports the click, then runs its actions in the order they were added. */
    public void addOnClickAction(View.OnClickListener action) {
        clickActions.add(action);
        setOnClickListener(v -> {
            AnalyticsManager.registerEvent(analyticsMajor, analyticsMinor, "CARD_CLICK");
            for (View.OnClickListener a : new ArrayList<>(clickActions)) {
                a.onClick(v);
            }
        });
    }
}
