/*
 * Typed base for one layout's binding that adds nothing to RootOnlyBinding; its constructor
 * forwards all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_picks_activity_g57 layout; CardPicksActivityG57BindingImpl binds it. */
public abstract class CardPicksActivityG57Binding extends RootOnlyBinding {
    protected CardPicksActivityG57Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
