/*
 * Named base type for the card_media_a1 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_a1 layout; CardMediaA1BindingImpl binds it. */
public abstract class CardMediaA1Binding extends RootOnlyBinding {
    protected CardMediaA1Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
