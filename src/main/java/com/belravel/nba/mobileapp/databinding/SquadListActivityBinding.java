/*
 * Typed base for one layout's binding, adding nothing to RootOnlyBinding; its constructor forwards
 * all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the squad_list_activity layout; SquadListActivityBindingImpl binds it. */
public abstract class SquadListActivityBinding extends RootOnlyBinding {
    protected SquadListActivityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
