/*
 * Concrete binding for card_event_h1_copy, built from an inflated root with nothing else to bind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the card_event_h1_copy layout, which has no bound views or variables beyond its root. */
public class CardEventH1CopyBindingImpl extends CardEventH1CopyBinding {
    public CardEventH1CopyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero fields because none are declared; a null component is passed on.
        super(bindingComponent, root, 0);
    }
}
