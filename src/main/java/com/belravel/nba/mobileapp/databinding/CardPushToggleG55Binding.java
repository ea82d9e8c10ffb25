/*
 * Typed base for one layout's binding, adding nothing to RootOnlyBinding; its constructor forwards
 * all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_push_toggle_g55 layout; CardPushToggleG55BindingImpl binds it. */
public abstract class CardPushToggleG55Binding extends RootOnlyBinding {
    protected CardPushToggleG55Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
