/*
 * Typed base for one layout's binding that adds nothing to RootOnlyBinding; its constructor
 * forwards all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the promotions_offer_button layout; PromotionsOfferButtonBindingImpl binds it. */
public abstract class PromotionsOfferButtonBinding extends RootOnlyBinding {
    protected PromotionsOfferButtonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
