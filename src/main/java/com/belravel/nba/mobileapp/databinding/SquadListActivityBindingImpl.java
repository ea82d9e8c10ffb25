/*
 * Concrete binding for this layout; variables, pending work and rebinding all follow the no-op
 * behavior of RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the squad_list_activity layout, which has no bound views or variables beyond its root. */
public class SquadListActivityBindingImpl extends SquadListActivityBinding {
    /**
     * Zero local fields: nothing in this layout is observed.
     */
    public SquadListActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
