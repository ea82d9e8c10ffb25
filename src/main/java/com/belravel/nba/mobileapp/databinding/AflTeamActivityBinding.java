/*
 * Named base type for the team activity binding; it adds nothing and only forwards its constructor
 * arguments upward.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the afl_team_activity layout; AflTeamActivityBindingImpl binds it. */
public abstract class AflTeamActivityBinding extends RootOnlyBinding {
    protected AflTeamActivityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
