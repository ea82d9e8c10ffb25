package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the afl_team_activity layout; AflTeamActivityBindingImpl binds it. */
public abstract class AflTeamActivityBinding extends ViewDataBinding {
    protected AflTeamActivityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
