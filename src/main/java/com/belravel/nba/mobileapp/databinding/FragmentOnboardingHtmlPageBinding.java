package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the fragment_onboarding_html_page layout; FragmentOnboardingHtmlPageBindingImpl binds it. */
public abstract class FragmentOnboardingHtmlPageBinding extends ViewDataBinding {
    protected FragmentOnboardingHtmlPageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
