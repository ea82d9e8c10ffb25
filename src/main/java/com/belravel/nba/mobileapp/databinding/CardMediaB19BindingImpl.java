/*
 * Concrete binding for card_media_b19, built from an inflated root with nothing to bind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the card_media_b19 layout, which has no bound views or variables beyond its root. */
public class CardMediaB19BindingImpl extends CardMediaB19Binding {
    public CardMediaB19BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero fields to track; a null component passes through.
        super(bindingComponent, root, 0);
    }
}
