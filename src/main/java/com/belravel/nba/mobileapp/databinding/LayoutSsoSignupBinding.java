package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the layout_sso_signup layout; LayoutSsoSignupBindingImpl binds it. */
public abstract class LayoutSsoSignupBinding extends ViewDataBinding {
    protected LayoutSsoSignupBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
