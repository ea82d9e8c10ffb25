/*
 * A bare View subclass with only the layout-inflation constructor; it adds no drawing or state
 * beyond View.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An arc showing one percentage, inflated from layouts. */
public class PercentArcView extends View {
    public PercentArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
