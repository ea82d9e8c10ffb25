/*
 * Named base type for the card_event_h4 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_event_h4 layout; CardEventH4BindingImpl binds it. */
public abstract class CardEventH4Binding extends RootOnlyBinding {
    protected CardEventH4Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
