/*
 * Typed base for one layout's binding that adds nothing to RootOnlyBinding; its constructor
 * forwards all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the item_partner_offer_button layout; ItemPartnerOfferButtonBindingImpl binds it. */
public abstract class ItemPartnerOfferButtonBinding extends RootOnlyBinding {
    protected ItemPartnerOfferButtonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
