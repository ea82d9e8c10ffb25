/*
 * Named base type for the card_media_b20 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_b20 layout; CardMediaB20BindingImpl binds it. */
public abstract class CardMediaB20Binding extends RootOnlyBinding {
    protected CardMediaB20Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
