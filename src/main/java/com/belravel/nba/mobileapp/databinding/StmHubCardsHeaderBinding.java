/*
 * Typed base for one layout's binding, adding nothing to RootOnlyBinding; its constructor forwards
 * all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the stm_hub_cards_header layout; StmHubCardsHeaderBindingImpl binds it. */
public abstract class StmHubCardsHeaderBinding extends RootOnlyBinding {
    protected StmHubCardsHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
