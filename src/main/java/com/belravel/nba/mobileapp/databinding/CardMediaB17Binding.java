/*
 * Named base type for the card_media_b17 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_b17 layout; CardMediaB17BindingImpl binds it. */
public abstract class CardMediaB17Binding extends RootOnlyBinding {
    protected CardMediaB17Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
