package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the layout_sso_personalization_cell layout; LayoutSsoPersonalizationCellBindingImpl binds it. */
public abstract class LayoutSsoPersonalizationCellBinding extends ViewDataBinding {
    protected LayoutSsoPersonalizationCellBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
