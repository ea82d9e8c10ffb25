package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the stat_text layout; StatTextBindingImpl binds it. */
public abstract class StatTextBinding extends ViewDataBinding {
    protected StatTextBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
