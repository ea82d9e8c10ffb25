/*
 * Builds the binding for an inflated partner offer detail root view; construction is all it does,
 * since nothing else needs wiring.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the activity_partner_offer_detail layout, which has no bound views or variables beyond its root. */
public class ActivityPartnerOfferDetailBindingImpl extends ActivityPartnerOfferDetailBinding {
    public ActivityPartnerOfferDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero fields to track; a null component is passed on unchanged.
        super(bindingComponent, root, 0);
    }
}
