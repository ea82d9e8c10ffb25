/*
 * Named base type for the card_drives_d35 binding; it only forwards its constructor arguments to
 * RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_drives_d35 layout; CardDrivesD35BindingImpl binds it. */
public abstract class CardDrivesD35Binding extends RootOnlyBinding {
    protected CardDrivesD35Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
