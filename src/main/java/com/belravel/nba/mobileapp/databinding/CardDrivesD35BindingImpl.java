/*
 * Concrete binding for card_drives_d35, built from an inflated root with nothing else to bind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the card_drives_d35 layout, which has no bound views or variables beyond its root. */
public class CardDrivesD35BindingImpl extends CardDrivesD35Binding {
    public CardDrivesD35BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is zero because no fields are declared; null components pass through.
        super(bindingComponent, root, 0);
    }
}
