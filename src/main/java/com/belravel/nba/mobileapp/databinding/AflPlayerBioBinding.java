/*
 * Named base type for the player bio binding; it adds no members and only forwards its constructor
 * arguments upward.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the afl_player_bio layout; AflPlayerBioBindingImpl binds it. */
public abstract class AflPlayerBioBinding extends RootOnlyBinding {
    protected AflPlayerBioBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
