/*
 * Named base type for the card_event_h1 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_event_h1 layout; CardEventH1BindingImpl binds it. */
public abstract class CardEventH1Binding extends RootOnlyBinding {
    protected CardEventH1Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
