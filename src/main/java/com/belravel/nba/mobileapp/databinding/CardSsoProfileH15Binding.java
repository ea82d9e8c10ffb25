/*
 * Typed base for one layout's binding, adding nothing to RootOnlyBinding; its constructor forwards
 * all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_sso_profile_h15 layout; CardSsoProfileH15BindingImpl binds it. */
public abstract class CardSsoProfileH15Binding extends RootOnlyBinding {
    protected CardSsoProfileH15Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
