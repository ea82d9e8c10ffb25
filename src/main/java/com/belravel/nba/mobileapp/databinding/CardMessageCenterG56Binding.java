/*
 * Typed base for one layout's binding that adds nothing to RootOnlyBinding; its constructor
 * forwards all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_message_center_g56 layout; CardMessageCenterG56BindingImpl binds it. */
public abstract class CardMessageCenterG56Binding extends RootOnlyBinding {
    protected CardMessageCenterG56Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
