/*
 * Typed base for one layout's binding that adds nothing to RootOnlyBinding; its constructor
 * forwards all three arguments to it unchanged.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the fragment_onboarding_detail_page layout; FragmentOnboardingDetailPageBindingImpl binds it. */
public abstract class FragmentOnboardingDetailPageBinding extends RootOnlyBinding {
    protected FragmentOnboardingDetailPageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
