/*
 * Concrete binding for the team activity layout, built from an inflated root with nothing else to
 * bind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the afl_team_activity layout, which has no bound views or variables beyond its root. */
public class AflTeamActivityBindingImpl extends AflTeamActivityBinding {
    public AflTeamActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields, since none are declared; the component may be null.
        super(bindingComponent, root, 0);
    }
}
