package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the stat_header layout; StatHeaderBindingImpl binds it. */
public abstract class StatHeaderBinding extends ViewDataBinding {
    protected StatHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
