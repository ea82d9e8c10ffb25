/*
 * Concrete binding for this layout; its rebinding is the no-op behavior inherited from
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the card_media_b24 layout, which has no bound views or variables beyond its root. */
public class CardMediaB24BindingImpl extends CardMediaB24Binding {
    /**
     * Zero local fields: nothing in this layout is observed.
     */
    public CardMediaB24BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
