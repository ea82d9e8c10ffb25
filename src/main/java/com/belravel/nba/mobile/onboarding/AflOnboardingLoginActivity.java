/*
 * Sets up the onboarding login layout, whose four buttons get click handlers with empty bodies,
 * and provides a static factory for OnboardingLoginFragment. telstraCustomerCheck runs the account
 * manager's carrier check on an IO thread and receives its Boolean on the main thread. When the
 * check passes, it logs in anonymously with the analytics user id and advertising id. When the
 * check or the login fails, it hides the spinner and shows an OK popup.
 */
package com.belravel.nba.mobile.onboarding;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.afl.afl_port.android.R;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AnonymousLoginCredentials;
import com.belravel.nba.mobile.interfaces.SpinnerActions;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Activity showing the onboarding login options.
 */
public class AflOnboardingLoginActivity extends YinzActivity{
    /**
     * activity is set to this in onResume and used as the popup context. spinner is null-checked
     * before each hide call.
     */
    Activity activity;
    SpinnerActions spinner;

    /**
     * Create a new login fragment with the given onboarding flag
     */
    public static OnboardingLoginFragment newInstance(boolean isOnboarding){
        OnboardingLoginFragment frag = new OnboardingLoginFragment();
        Bundle args = new Bundle();
        args.putBoolean("onboarding", isOnboarding);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected void onResume() {
        // The layout and button listeners are set on every resume, so each return to this activity
        // rebuilds the view tree.
        super.onResume();
        activity = this;
        setContentView(R.layout.afl_onboarding_login);
        findViewById(R.id.onboarding_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        findViewById(R.id.onboarding_signup_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        findViewById(R.id.onboarding_telstra_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        findViewById(R.id.onboarding_later_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void telstraCustomerCheck() {
        spinner.showSpinner();

        // subscribeOn puts the check on the IO scheduler, and observeOn delivers its result on the
        // Android main thread, where the popups are shown.
        BelravelAccountManager.getCarrierCheckObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // A true result starts anonymous authentication, and a false result shows
                        // the error popup without trying to log in.
                        if(aBoolean){

                            // Anon login
                            BelravelAccountManager.authenticateUser(AuthenticationType.ANONYMOUS, new BelravelAccountManager.AccountRequestListener() {
                                @Override
                                public void onSuccess(AccountRequestType accountRequestType, Object o) {
                                    // Success only hides the spinner; no navigation or finish
                                    // follows here.
                                    if(spinner != null){
                                        spinner.postHideSpinner();
                                    }
                                }

                                @Override
                                public void onFailure(AccountRequestType accountRequestType, int i, SSOErrorResponse ssoErrorResponse) {
                                    if(spinner != null){
                                        spinner.postHideSpinner();
                                    }
                                    // The popup's OK action is empty, so dismissing it leaves the
                                    // user on this screen.
                                    Popup.actionPopup(activity, ssoErrorResponse.errorTitle, ssoErrorResponse.errorMessage,
                                            new Runnable(){
                                                @Override
                                                public void run() {}
                                            },
                                            "OK");
                                }
                            }, new AnonymousLoginCredentials(AnalyticsManager.getUserId(activity), AnalyticsManager.getAdvertisingId()));

                        } else {
                            if(spinner != null){
                                spinner.postHideSpinner();
                            }
                            Popup.actionPopup(activity, "Error",
                                    "Unable to verify you are a Telstra customer",
                                    new Runnable(){
                                        @Override
                                        public void run() {}
                                    },
                                    "OK");
                        }
                    }
                });

    }
}
