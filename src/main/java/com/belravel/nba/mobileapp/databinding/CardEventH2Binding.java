/*
 * Named base type for the card_event_h2 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_event_h2 layout; CardEventH2BindingImpl binds it. */
public abstract class CardEventH2Binding extends RootOnlyBinding {
    protected CardEventH2Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
