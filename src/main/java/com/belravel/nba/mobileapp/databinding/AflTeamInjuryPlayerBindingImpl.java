/*
 * Concrete binding for the team injury player layout; all it needs is the inflated root view.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the afl_team_injury_player layout, which has no bound views or variables beyond its root. */
public class AflTeamInjuryPlayerBindingImpl extends AflTeamInjuryPlayerBinding {
    public AflTeamInjuryPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is zero because no fields are declared; a null component is passed on.
        super(bindingComponent, root, 0);
    }
}
