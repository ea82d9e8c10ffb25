/*
 * Concrete binding for this layout; variables, pending work and rebinding all follow the no-op
 * behavior of RootOnlyBinding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the layout_sso_personalization_cell layout, which has no bound views or variables beyond its root. */
public class LayoutSsoPersonalizationCellBindingImpl extends LayoutSsoPersonalizationCellBinding {
    /**
     * Zero local fields, since nothing in this layout is observed.
     */
    public LayoutSsoPersonalizationCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
