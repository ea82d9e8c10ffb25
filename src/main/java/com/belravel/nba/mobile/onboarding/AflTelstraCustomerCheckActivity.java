/*
 * Asks the user whether they are a customer of the carrier, carrying an optional feature URL from
 * the launching intent. Yes runs the carrier check and, if it passes, an anonymous login. On
 * success the profile carrier string is updated, and a popup whose OK opens the feature URL or
 * pops navigation to the root is shown. No and Skip finish this activity and then open the feature
 * URL or pop to the root in the same way. If the check or the login fails, the spinner is hidden
 * and an OK popup leaves the screen open.
 */
package com.belravel.nba.mobile.onboarding;

import android.os.Bundle;
import android.view.View;

import com.afl.afl_port.android.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AnonymousLoginCredentials;
import com.belravel.nba.mobile.interfaces.LoginPageActions;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AflTelstraCustomerCheckActivity extends YinzMenuActivity {
    /**
     * Intent extra key read in onCreate to get the feature URL string.
     */
    public static final String EXTRA_YCURL = "";
    LoginPageActions actions;
    /**
     * Stays null when the intent has no such extra. Every exit path then pops navigation to the
     * root instead of opening a feature.
     */
    YCUrl featureYCUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String ycurl = getIntent().getStringExtra(EXTRA_YCURL);
        if(ycurl != null){
            // The raw string is wrapped only when present; a missing extra leaves featureYCUrl
            // null.
            featureYCUrl = new YCUrl(ycurl);
        }
        setContentView(R.layout.afl_onboarding_telstra);
        findViewById(R.id.yes_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                telstraCustomerCheck();
            }
        });
        findViewById(R.id.no_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() is called first, and the resolve or pop still runs afterwards within
                // the same click.
                finish();
                // opens feature page or pops to root of navigation
                if(featureYCUrl != null){
                    openYcurl(featureYCUrl);
                } else{
                    NavigationManager.popToRoot();
                }
            }
        });
        findViewById(R.id.skip_button).setOnClickListener(new View.OnClickListener() {
            // Skip behaves exactly like No.
            @Override
            public void onClick(View view) {
                finish();
                // opens feature page or pops to root of navigation
                if(featureYCUrl != null){
                    openYcurl(featureYCUrl);
                } else{
                    NavigationManager.popToRoot();
                }
            }
        });
    }

    private void openYcurl(YCUrl url){
        // Resolves the URL with this activity as context and LaunchType.PUSH_TOP.
        YCUrlResolver.get().resolveUrl(url, this, URLResolver.LaunchType.PUSH_TOP);
    }

    private void telstraCustomerCheck() {
        // showSpinner, postHideSpinner and the spinner field checked below are not declared in
        // this class, so they come from YinzMenuActivity or its ancestors.
        showSpinner();

        // The check runs on the IO scheduler and its Boolean is delivered on the Android main
        // thread, so the popups below are shown from the UI thread.
        BelravelAccountManager.getCarrierCheckObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if(aBoolean){
                            // Anon login
                            BelravelAccountManager.authenticateUser(AuthenticationType.ANONYMOUS, new BelravelAccountManager.AccountRequestListener() {
                                @Override
                                public void onSuccess(AccountRequestType accountRequestType, Object o) {
                                    // The carrier string is updated before the popup appears, so
                                    // it is set even if the user never taps OK.
                                    BelravelAccountManager.updateProfileCarrierString();
                                    if(spinner != null){
                                        postHideSpinner();
                                    }
                                    Popup.actionPopup(AflTelstraCustomerCheckActivity.this, "Success!", "Thanks for choosing Telstra.",
                                            new Runnable(){
                                                @Override
                                                public void run() {
                                                    // opens the feature page if any, pops to root if not
                                                    if(featureYCUrl != null){
                                                        // Only the feature branch calls finish() here; the
                                                        // pop-to-root branch does not finish this activity
                                                        // itself.
                                                        openYcurl(featureYCUrl);
                                                        finish();
                                                    } else{
                                                        NavigationManager.popToRoot();
                                                    }
                                                }
                                            },
                                            "OK");
                                }

                                @Override
                                public void onFailure(AccountRequestType accountRequestType, int i, SSOErrorResponse ssoErrorResponse) {
                                    if(spinner != null){
                                        postHideSpinner();
                                    }
                                    // The title and message come from the SSO error response, and
                                    // the empty OK action keeps the user on this screen to retry
                                    // or skip.
                                    Popup.actionPopup(AflTelstraCustomerCheckActivity.this, ssoErrorResponse.errorTitle, ssoErrorResponse.errorMessage,
                                            new Runnable(){
                                                @Override
                                                public void run() {}
                                            },
                                            "OK");
                                }
                            }, new AnonymousLoginCredentials(AnalyticsManager.getUserId(AflTelstraCustomerCheckActivity.this), AnalyticsManager.getAdvertisingId()));

                        } else {
                            // A false check result hides the spinner and shows a fixed error popup
                            // without attempting any login.
                            if(spinner != null){
                                postHideSpinner();
                            }
                            Popup.actionPopup(AflTelstraCustomerCheckActivity.this, "Error",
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
