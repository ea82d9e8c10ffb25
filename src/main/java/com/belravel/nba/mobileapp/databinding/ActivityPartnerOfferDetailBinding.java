package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the activity_partner_offer_detail layout; ActivityPartnerOfferDetailBindingImpl binds it. */
public abstract class ActivityPartnerOfferDetailBinding extends ViewDataBinding {
    protected ActivityPartnerOfferDetailBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
