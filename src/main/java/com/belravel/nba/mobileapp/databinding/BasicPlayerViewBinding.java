package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the basic_player_view layout; BasicPlayerViewBindingImpl binds it. */
public abstract class BasicPlayerViewBinding extends ViewDataBinding {
    protected BasicPlayerViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
