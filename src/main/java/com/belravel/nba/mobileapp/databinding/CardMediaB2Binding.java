/*
 * Typed base for one layout's binding, adding nothing to RootOnlyBinding; its constructor forwards
 * all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_b2 layout; CardMediaB2BindingImpl binds it. */
public abstract class CardMediaB2Binding extends RootOnlyBinding {
    protected CardMediaB2Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
