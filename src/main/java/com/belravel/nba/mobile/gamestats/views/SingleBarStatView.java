/*
 * A plain View with only the constructor layout inflation calls, so it is declared in XML layouts.
 */
package com.belravel.nba.mobile.gamestats.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A bar showing one stat, inflated from layouts. */
public class SingleBarStatView extends View {
    public SingleBarStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
