package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the activity_onboarding layout; ActivityOnboardingBindingImpl binds it. */
public abstract class ActivityOnboardingBinding extends ViewDataBinding {
    protected ActivityOnboardingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
