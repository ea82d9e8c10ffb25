/*
 * Named base type for the card_app_version_g54 binding; it only forwards its constructor arguments
 * to RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_app_version_g54 layout; CardAppVersionG54BindingImpl binds it. */
public abstract class CardAppVersionG54Binding extends RootOnlyBinding {
    protected CardAppVersionG54Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
