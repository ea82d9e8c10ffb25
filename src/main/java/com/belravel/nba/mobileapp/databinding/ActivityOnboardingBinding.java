/*
 * The abstract binding type for activity_onboarding; it adds nothing to RootOnlyBinding and only
 * passes its constructor arguments up.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

/** Binding of the activity_onboarding layout; ActivityOnboardingBindingImpl binds it. */
public abstract class ActivityOnboardingBinding extends RootOnlyBinding {
    protected ActivityOnboardingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
