/*
 * The onboarding login page. It inflates its layout and forwards its four buttons to the host
 * activity through LoginPageActions. Three buttons are plain forwards. The carrier-check button
 * first starts AflTelstraCustomerCheckActivity itself and then tells the host. newInstance puts
 * the onboarding flag into the arguments so it survives re-creation.
 */
package com.belravel.nba.mobile.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.afl.afl_port.android.R;
import com.belravel.nba.mobile.interfaces.LoginPageActions;

/**
 * The login page: club login, sign-up, the carrier check, or later, through the host's LoginPageActions.
 */
public class OnboardingLoginFragment extends Fragment {
    static final String ARG_ONBOARDING = "onboarding";

    public static OnboardingLoginFragment newInstance(boolean onboarding) {
        OnboardingLoginFragment fragment = new OnboardingLoginFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ONBOARDING, onboarding);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.afl_onboarding_login, container, false);
        // The cast runs when the view is built, so a host that lacks LoginPageActions fails
        // immediately rather than on the first tap.
        LoginPageActions actions = (LoginPageActions) requireActivity();
        view.findViewById(R.id.onboarding_login_btn).setOnClickListener(v -> actions.showClubLogin());
        view.findViewById(R.id.onboarding_signup_btn).setOnClickListener(v -> actions.showclubSignup());
        // This handler does not wait for a result from the check screen. It starts that screen and
        // notifies the host right away.
        view.findViewById(R.id.onboarding_telstra_btn).setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), AflTelstraCustomerCheckActivity.class));
            // The host is told after startActivity has been called, while the check screen is
            // still opening, so the host must not assume the check has finished.
            actions.telstraLoginComplete();
        });
        view.findViewById(R.id.onboarding_later_btn).setOnClickListener(v -> actions.later());
        return view;
    }
}
