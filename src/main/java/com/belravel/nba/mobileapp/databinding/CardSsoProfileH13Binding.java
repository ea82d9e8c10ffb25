/*
 * Typed base for one layout's binding, adding nothing to RootOnlyBinding; its constructor forwards
 * all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_sso_profile_h13 layout; CardSsoProfileH13BindingImpl binds it. */
public abstract class CardSsoProfileH13Binding extends RootOnlyBinding {
    protected CardSsoProfileH13Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
