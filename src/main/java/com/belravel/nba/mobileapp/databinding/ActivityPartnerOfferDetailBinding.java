/*
 * The abstract binding type for activity_partner_offer_detail; it declares nothing of its own and
 * forwards its constructor arguments unchanged to RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the activity_partner_offer_detail layout; ActivityPartnerOfferDetailBindingImpl binds it. */
public abstract class ActivityPartnerOfferDetailBinding extends RootOnlyBinding {
    protected ActivityPartnerOfferDetailBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
