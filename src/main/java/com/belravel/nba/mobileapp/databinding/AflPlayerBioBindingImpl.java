/*
 * Concrete binding for the player bio layout; building it with a root view is all it needs.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the afl_player_bio layout, which has no bound views or variables beyond its root. */
public class AflPlayerBioBindingImpl extends AflPlayerBioBinding {
    public AflPlayerBioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero matches the empty class body, and a null component is passed as is.
        super(bindingComponent, root, 0);
    }
}
