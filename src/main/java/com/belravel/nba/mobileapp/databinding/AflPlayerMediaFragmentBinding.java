/*
 * Named base type for the player media fragment binding; it adds nothing and only forwards its
 * constructor arguments upward.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the afl_player_media_fragment layout; AflPlayerMediaFragmentBindingImpl binds it. */
public abstract class AflPlayerMediaFragmentBinding extends RootOnlyBinding {
    protected AflPlayerMediaFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
