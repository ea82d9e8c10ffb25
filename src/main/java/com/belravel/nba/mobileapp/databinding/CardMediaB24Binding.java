/*
 * Typed base for one layout's binding, adding nothing to RootOnlyBinding; its constructor forwards
 * all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_media_b24 layout; CardMediaB24BindingImpl binds it. */
public abstract class CardMediaB24Binding extends RootOnlyBinding {
    protected CardMediaB24Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
