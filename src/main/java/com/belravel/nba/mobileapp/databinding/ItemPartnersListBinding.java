/*
 * Typed base for one layout's binding, adding nothing to RootOnlyBinding; its constructor forwards
 * all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the item_partners_list layout; ItemPartnersListBindingImpl binds it. */
public abstract class ItemPartnersListBinding extends RootOnlyBinding {
    protected ItemPartnersListBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
