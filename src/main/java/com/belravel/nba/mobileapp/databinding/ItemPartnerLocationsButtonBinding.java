/*
 * Typed base for one layout's binding that adds nothing to RootOnlyBinding; its constructor
 * forwards all three arguments to it unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the item_partner_locations_button layout; ItemPartnerLocationsButtonBindingImpl binds it. */
public abstract class ItemPartnerLocationsButtonBinding extends RootOnlyBinding {
    protected ItemPartnerLocationsButtonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
