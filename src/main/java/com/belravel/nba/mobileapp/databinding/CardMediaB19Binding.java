/*
 * Named base type for the card_media_b19 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_b19 layout; CardMediaB19BindingImpl binds it. */
public abstract class CardMediaB19Binding extends RootOnlyBinding {
    protected CardMediaB19Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
