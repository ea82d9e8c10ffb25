/*
 * Named base type for the card_media_a11 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_a11 layout; CardMediaA11BindingImpl binds it. */
public abstract class CardMediaA11Binding extends RootOnlyBinding {
    protected CardMediaA11Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
