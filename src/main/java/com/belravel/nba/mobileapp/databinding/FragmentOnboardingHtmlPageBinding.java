/*
 * Typed base for one layout's binding that adds nothing to RootOnlyBinding; its constructor
 * forwards all three arguments to it unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the fragment_onboarding_html_page layout; FragmentOnboardingHtmlPageBindingImpl binds it. */
public abstract class FragmentOnboardingHtmlPageBinding extends RootOnlyBinding {
    protected FragmentOnboardingHtmlPageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
