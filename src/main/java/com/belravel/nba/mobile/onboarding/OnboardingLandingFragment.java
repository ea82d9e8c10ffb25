/*
 * The first onboarding page. It inflates its layout and sends each of its three button taps to the
 * host activity as a LandingPageActions call. newInstance stores the onboarding flag in the
 * fragment's arguments, so the flag survives when the system re-creates the fragment.
 */
package com.belravel.nba.mobile.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.afl.afl_port.android.R;
import com.belravel.nba.mobile.interfaces.LandingPageActions;

/**
 * The onboarding's first page: get started, sign in or create an account, through the host's
 * LandingPageActions.
 */
public class OnboardingLandingFragment extends Fragment {
    static final String ARG_ONBOARDING = "onboarding";

    /**
     * Use this factory instead of the constructor so the flag lands in the arguments Bundle.
     */
    public static OnboardingLandingFragment newInstance(boolean onboarding) {
        OnboardingLandingFragment fragment = new OnboardingLandingFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ONBOARDING, onboarding);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_landing_fragment, container, false);
        // The host must implement LandingPageActions or a ClassCastException is thrown when the
        // view is created. requireActivity also throws if the fragment is not attached.
        LandingPageActions actions = (LandingPageActions) requireActivity();
        // The method names are the host's, and each button only forwards its tap.
        view.findViewById(R.id.onboarding_get_started_btn).setOnClickListener(v -> actions.loginTeamAccout());
        view.findViewById(R.id.onboarding_sign_in_btn).setOnClickListener(v -> actions.loginYcAccount());
        view.findViewById(R.id.onboarding_create_account_btn).setOnClickListener(v -> actions.createYCAccount());
        return view;
    }
}
