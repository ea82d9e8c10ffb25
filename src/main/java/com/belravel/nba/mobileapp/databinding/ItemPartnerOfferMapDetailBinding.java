/*
 * Typed base for one layout's binding that adds nothing to RootOnlyBinding; its constructor
 * forwards all three arguments to it unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the item_partner_offer_map_detail layout; ItemPartnerOfferMapDetailBindingImpl binds it. */
public abstract class ItemPartnerOfferMapDetailBinding extends RootOnlyBinding {
    protected ItemPartnerOfferMapDetailBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
