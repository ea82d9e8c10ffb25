/*
 * Named base type for the card_media_b1 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_b1 layout; CardMediaB1BindingImpl binds it. */
public abstract class CardMediaB1Binding extends RootOnlyBinding {
    protected CardMediaB1Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
