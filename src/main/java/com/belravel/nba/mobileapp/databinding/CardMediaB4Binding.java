/*
 * Typed base for one layout's binding, adding nothing to RootOnlyBinding; its constructor forwards
 * all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_b4 layout; CardMediaB4BindingImpl binds it. */
public abstract class CardMediaB4Binding extends RootOnlyBinding {
    protected CardMediaB4Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
