/*
 * Named base type for the card_media_b12 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_b12 layout; CardMediaB12BindingImpl binds it. */
public abstract class CardMediaB12Binding extends RootOnlyBinding {
    protected CardMediaB12Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
