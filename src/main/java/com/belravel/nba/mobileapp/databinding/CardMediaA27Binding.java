/*
 * Named base type for the card_media_a27 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_a27 layout; CardMediaA27BindingImpl binds it. */
public abstract class CardMediaA27Binding extends RootOnlyBinding {
    protected CardMediaA27Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
