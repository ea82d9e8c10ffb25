/*
 * Named base type for the card_media_b16 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_b16 layout; CardMediaB16BindingImpl binds it. */
public abstract class CardMediaB16Binding extends RootOnlyBinding {
    protected CardMediaB16Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
