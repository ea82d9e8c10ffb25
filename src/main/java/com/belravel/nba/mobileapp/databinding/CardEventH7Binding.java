/*
 * Named base type for the card_event_h7 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_event_h7 layout; CardEventH7BindingImpl binds it. */
public abstract class CardEventH7Binding extends RootOnlyBinding {
    protected CardEventH7Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
