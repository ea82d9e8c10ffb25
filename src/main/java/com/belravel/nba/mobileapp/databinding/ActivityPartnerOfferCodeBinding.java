/*
 * The abstract binding type for activity_partner_offer_code; it adds no members and hands its
 * constructor arguments straight to RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the activity_partner_offer_code layout; ActivityPartnerOfferCodeBindingImpl binds it. */
public abstract class ActivityPartnerOfferCodeBinding extends RootOnlyBinding {
    protected ActivityPartnerOfferCodeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
