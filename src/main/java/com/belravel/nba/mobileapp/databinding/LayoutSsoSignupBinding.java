/*
 * Typed base for one layout's binding, adding nothing to RootOnlyBinding; its constructor forwards
 * all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the layout_sso_signup layout; LayoutSsoSignupBindingImpl binds it. */
public abstract class LayoutSsoSignupBinding extends RootOnlyBinding {
    protected LayoutSsoSignupBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
