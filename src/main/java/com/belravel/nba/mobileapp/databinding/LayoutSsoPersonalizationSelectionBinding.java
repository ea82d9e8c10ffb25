/*
 * Typed base for one layout's binding that adds nothing to RootOnlyBinding; its constructor
 * forwards all three arguments to it unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the layout_sso_personalization_selection layout; LayoutSsoPersonalizationSelectionBindingImpl binds it. */
public abstract class LayoutSsoPersonalizationSelectionBinding extends RootOnlyBinding {
    protected LayoutSsoPersonalizationSelectionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
