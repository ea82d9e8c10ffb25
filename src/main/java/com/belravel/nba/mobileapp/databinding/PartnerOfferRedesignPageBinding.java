/*
 * Typed base for one layout's binding that adds nothing to RootOnlyBinding; its constructor
 * forwards all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the partner_offer_redesign_page layout; PartnerOfferRedesignPageBindingImpl binds it. */
public abstract class PartnerOfferRedesignPageBinding extends RootOnlyBinding {
    protected PartnerOfferRedesignPageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
