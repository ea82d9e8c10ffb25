/*
 * Named base type for the card_media_b14 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_b14 layout; CardMediaB14BindingImpl binds it. */
public abstract class CardMediaB14Binding extends RootOnlyBinding {
    protected CardMediaB14Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
