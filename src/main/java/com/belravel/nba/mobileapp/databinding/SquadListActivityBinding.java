package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the squad_list_activity layout; SquadListActivityBindingImpl binds it. */
public abstract class SquadListActivityBinding extends ViewDataBinding {
    protected SquadListActivityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
