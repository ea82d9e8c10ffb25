/*
 * The onboarding permissions page: a layout with one button that asks the host activity to request
 * permissions. It takes no arguments, so it can be created with its constructor.
 */
package com.belravel.nba.mobile.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.afl.afl_port.android.R;
import com.belravel.nba.mobile.interfaces.PermissionPageActions;

/**
 * The onboarding's permissions page: says what push and location are for and asks for them through the
 * host's PermissionPageActions.
 */
public class OnboardingPermissionsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_permissions_fragment, container, false);
        // The host is cast at tap time, not at creation, so a host without PermissionPageActions
        // fails only when the button is pressed.
        view.findViewById(R.id.onboarding_permissions_btn)
                .setOnClickListener(v -> ((PermissionPageActions) requireActivity()).requestPermissions());
        return view;
    }
}
