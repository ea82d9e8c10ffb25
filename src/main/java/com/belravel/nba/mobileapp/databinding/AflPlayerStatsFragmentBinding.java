/*
 * Named base type for the player stats fragment binding; it adds no members and only forwards
 * construction to RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the afl_player_stats_fragment layout; AflPlayerStatsFragmentBindingImpl binds it. */
public abstract class AflPlayerStatsFragmentBinding extends RootOnlyBinding {
    protected AflPlayerStatsFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
