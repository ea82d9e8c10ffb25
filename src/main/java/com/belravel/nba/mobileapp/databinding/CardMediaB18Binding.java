/*
 * Named base type for the card_media_b18 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_b18 layout; CardMediaB18BindingImpl binds it. */
public abstract class CardMediaB18Binding extends RootOnlyBinding {
    protected CardMediaB18Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
