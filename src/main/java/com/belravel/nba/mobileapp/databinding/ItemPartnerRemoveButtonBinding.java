/*
 * Typed base for one layout's binding that adds nothing to RootOnlyBinding; its constructor
 * forwards all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the item_partner_remove_button layout; ItemPartnerRemoveButtonBindingImpl binds it. */
public abstract class ItemPartnerRemoveButtonBinding extends RootOnlyBinding {
    protected ItemPartnerRemoveButtonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
