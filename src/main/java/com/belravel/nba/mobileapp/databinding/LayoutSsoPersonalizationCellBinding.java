/*
 * Typed base for one layout's binding that adds nothing to RootOnlyBinding; its constructor
 * forwards all three arguments to it unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the layout_sso_personalization_cell layout; LayoutSsoPersonalizationCellBindingImpl binds it. */
public abstract class LayoutSsoPersonalizationCellBinding extends RootOnlyBinding {
    protected LayoutSsoPersonalizationCellBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
