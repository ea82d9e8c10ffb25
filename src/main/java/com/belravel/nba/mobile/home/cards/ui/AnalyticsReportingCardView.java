/*
 * Keeps the analytics names of the card it shows now and the list of tap actions a holder adds for
 * it. The one click listener, set in the constructor, reports the click with the current names
 * before running the actions. onAttachedToWindow reports an impression unless a custom action has
 * been set. Holders overwrite the names and clear the actions when the view is reused for another
 * card.
 */
package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.belravel.nba.mobile.util.config.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The card at the root of home-feed card layouts. Reports the card's impression each time it comes on screen and each
 * tap (screen major/minor, the card's type minor), then runs the card's click actions.
 */
public class AnalyticsReportingCardView extends CardView {
    private final RedesignAnalyticsReporter redesignAnalyticsReporter = new RedesignAnalyticsReporter();
    private final List<View.OnClickListener> clickActions = new ArrayList<>();
    private String major = "";
    private String minor = "";
    private String typeMinor = "";
    private Runnable cardImpCustomAction;

    public AnalyticsReportingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Iterates a copy, so an action that adds or clears actions while it runs cannot break the
        // loop with a ConcurrentModificationException.
        setOnClickListener(v -> {
            redesignAnalyticsReporter.reportCardClickEvent(major, minor, typeMinor, Config.APP_ID);
            for (View.OnClickListener action : new ArrayList<>(clickActions)) {
                action.onClick(v);
            }
        });
    }

    public RedesignAnalyticsReporter getRedesignAnalyticsReporter() {
        return redesignAnalyticsReporter;
    }

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }

    /** The screen the card is shown on. */
    public void setAnalytics(String major, String minor) {
        // Null becomes empty text, so the event strings never contain "null" for these parts.
        this.major = major == null ? "" : major;
        this.minor = minor == null ? "" : minor;
    }

    public String getTypeMinor() {
        return typeMinor;
    }

    /** The card's own analytics name. */
    public void setTypeMinor(String typeMinor) {
        this.typeMinor = typeMinor == null ? "" : typeMinor;
    }

    /** Replaces the plain impression event with the card's own. */
    public void setCardImpCustomAction(Runnable action) {
        cardImpCustomAction = action;
    }

    public void addOnClickAction(View.OnClickListener action) {
        clickActions.add(action);
    }

    public void clearOnClickActions() {
        clickActions.clear();
    }

    /** Each time the card comes on screen. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A recycled view that is scrolled back on screen is attached again and reports again;
        // setting the custom action to null brings back the plain event.
        if (cardImpCustomAction != null) {
            cardImpCustomAction.run();
        } else {
            redesignAnalyticsReporter.reportCardImpressionEvent(major, minor, typeMinor, Config.APP_ID);
        }
    }
}
