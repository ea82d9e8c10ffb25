/*
 * Concrete binding for the player stats fragment layout; building it from the root view is its
 * whole job.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the afl_player_stats_fragment layout, which has no bound views or variables beyond its root. */
public class AflPlayerStatsFragmentBindingImpl extends AflPlayerStatsFragmentBinding {
    public AflPlayerStatsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero fields to track, matching the empty body; a null component passes through.
        super(bindingComponent, root, 0);
    }
}
