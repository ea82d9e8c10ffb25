/*
 * Named base type for the card_media_b13 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_b13 layout; CardMediaB13BindingImpl binds it. */
public abstract class CardMediaB13Binding extends RootOnlyBinding {
    protected CardMediaB13Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
