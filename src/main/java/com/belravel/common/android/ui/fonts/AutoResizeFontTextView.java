/*
 * Adds nothing to FontTextView beyond the two-argument constructor that layout inflation uses.
 */
package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.util.AttributeSet;

/** A font text view that fits its text to its size, inflated from layouts. */
public class AutoResizeFontTextView extends FontTextView {
    public AutoResizeFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
