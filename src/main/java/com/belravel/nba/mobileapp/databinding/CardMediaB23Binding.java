/*
 * Named base type for the card_media_b23 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_b23 layout; CardMediaB23BindingImpl binds it. */
public abstract class CardMediaB23Binding extends RootOnlyBinding {
    protected CardMediaB23Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
