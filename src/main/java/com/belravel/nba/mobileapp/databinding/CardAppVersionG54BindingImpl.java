/*
 * Concrete binding for card_app_version_g54, built from an inflated root that has nothing else to
 * bind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the card_app_version_g54 layout, which has no bound views or variables beyond its root. */
public class CardAppVersionG54BindingImpl extends CardAppVersionG54Binding {
    public CardAppVersionG54BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero matches the empty class body; a null component is passed on.
        super(bindingComponent, root, 0);
    }
}
