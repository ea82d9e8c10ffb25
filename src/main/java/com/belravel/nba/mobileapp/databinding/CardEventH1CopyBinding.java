/*
 * Named base type for the card_event_h1_copy binding; it adds nothing and only forwards its
 * constructor arguments.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_event_h1_copy layout; CardEventH1CopyBindingImpl binds it. */
public abstract class CardEventH1CopyBinding extends RootOnlyBinding {
    protected CardEventH1CopyBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
