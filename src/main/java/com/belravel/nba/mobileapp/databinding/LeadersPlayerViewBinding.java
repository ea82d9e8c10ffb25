/*
 * Typed base for one layout's binding, adding nothing to RootOnlyBinding; its constructor forwards
 * all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the leaders_player_view layout; LeadersPlayerViewBindingImpl binds it. */
public abstract class LeadersPlayerViewBinding extends RootOnlyBinding {
    protected LeadersPlayerViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
