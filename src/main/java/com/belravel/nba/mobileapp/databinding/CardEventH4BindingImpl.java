/*
 * Concrete binding for card_event_h4, built from an inflated root with nothing to bind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the card_event_h4 layout, which has no bound views or variables beyond its root. */
public class CardEventH4BindingImpl extends CardEventH4Binding {
    public CardEventH4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero fields to track; a null component passes through.
        super(bindingComponent, root, 0);
    }
}
