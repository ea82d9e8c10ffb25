package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the simple_stat_section layout; SimpleStatSectionBindingImpl binds it. */
public abstract class SimpleStatSectionBinding extends ViewDataBinding {
    protected SimpleStatSectionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
