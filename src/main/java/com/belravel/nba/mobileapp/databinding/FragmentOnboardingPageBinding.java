/*
 * Typed base for one layout's binding that adds nothing to RootOnlyBinding; its constructor
 * forwards all three arguments unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the fragment_onboarding_page layout; FragmentOnboardingPageBindingImpl binds it. */
public abstract class FragmentOnboardingPageBinding extends RootOnlyBinding {
    protected FragmentOnboardingPageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
