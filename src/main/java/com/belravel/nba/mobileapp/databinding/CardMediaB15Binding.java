/*
 * Named base type for the card_media_b15 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_b15 layout; CardMediaB15BindingImpl binds it. */
public abstract class CardMediaB15Binding extends RootOnlyBinding {
    protected CardMediaB15Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
