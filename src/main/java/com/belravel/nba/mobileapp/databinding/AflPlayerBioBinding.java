package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the afl_player_bio layout; AflPlayerBioBindingImpl binds it. */
public abstract class AflPlayerBioBinding extends ViewDataBinding {
    protected AflPlayerBioBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
