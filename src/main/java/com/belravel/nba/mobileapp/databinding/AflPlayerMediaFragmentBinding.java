package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the afl_player_media_fragment layout; AflPlayerMediaFragmentBindingImpl binds it. */
public abstract class AflPlayerMediaFragmentBinding extends ViewDataBinding {
    protected AflPlayerMediaFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
