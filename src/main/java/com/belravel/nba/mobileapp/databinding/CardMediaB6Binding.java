/*
 * Typed base for one layout's binding, adding nothing to RootOnlyBinding; its constructor forwards
 * all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_b6 layout; CardMediaB6BindingImpl binds it. */
public abstract class CardMediaB6Binding extends RootOnlyBinding {
    protected CardMediaB6Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
