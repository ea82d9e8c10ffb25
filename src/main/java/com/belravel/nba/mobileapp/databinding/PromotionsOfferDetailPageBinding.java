/*
 * Typed base for one layout's binding that adds nothing to RootOnlyBinding; its constructor
 * forwards all three arguments to it unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the promotions_offer_detail_page layout; PromotionsOfferDetailPageBindingImpl binds it. */
public abstract class PromotionsOfferDetailPageBinding extends RootOnlyBinding {
    protected PromotionsOfferDetailPageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
