/*
 * Concrete binding for card_media_b12, built from an inflated root with nothing to bind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the card_media_b12 layout, which has no bound views or variables beyond its root. */
public class CardMediaB12BindingImpl extends CardMediaB12Binding {
    public CardMediaB12BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero fields to track; a null component passes through.
        super(bindingComponent, root, 0);
    }
}
