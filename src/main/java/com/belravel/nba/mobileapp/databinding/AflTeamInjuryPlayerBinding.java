/*
 * Named base type for the team injury player binding; it has no members and only forwards
 * construction upward.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the afl_team_injury_player layout; AflTeamInjuryPlayerBindingImpl binds it. */
public abstract class AflTeamInjuryPlayerBinding extends RootOnlyBinding {
    protected AflTeamInjuryPlayerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
