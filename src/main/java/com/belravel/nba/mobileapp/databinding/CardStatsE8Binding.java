/*
 * Typed base for one layout's binding, adding nothing to RootOnlyBinding; its constructor forwards
 * all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the card_stats_e8 layout; CardStatsE8BindingImpl binds it. */
public abstract class CardStatsE8Binding extends RootOnlyBinding {
    protected CardStatsE8Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
