/*
 * Runs a three-page onboarding pager (landing, permissions, login) and serves the callbacks
 * declared by the landing, permission, login and spinner interfaces it implements. Selecting page
 * 1 starts requestPermissions. That method first shows the push-notification prompt while
 * BetterC2DMManager.HAS_ACKED is false, then checks fine location: if granted it moves to page 2
 * after a delay, otherwise it hands off to Config.initializeLocationState. Each
 * notification-prompt outcome calls back into requestPermissions, so the chain resumes at the
 * first step still open. Sign-up and club login hand off to other screens and finish this
 * activity, and onCreate tells the application that onboarding was shown.
 */
package com.belravel.nba.mobile.onboarding;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afl.afl_port.android.R;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.accounts.YCLoginActivity;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.application.AflApplication;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.NotificationTag;
import com.belravel.nba.mobile.c2dm.NotificationTags;
import com.belravel.nba.mobile.interfaces.LandingPageActions;
import com.belravel.nba.mobile.interfaces.LoginPageActions;
import com.belravel.nba.mobile.interfaces.PermissionPageActions;
import com.belravel.nba.mobile.interfaces.SpinnerActions;
import com.belravel.nba.mobile.ticketmaster.TicketmasterManager;
import com.belravel.nba.mobile.util.config.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for onboarding screens.
 */
public class AflOnboardingActivity extends YinzActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, LandingPageActions, PermissionPageActions, LoginPageActions, SpinnerActions {
    /**
     * Request codes compared in onActivityResult.
     */
    private final static int REGISTER_REQUEST = 1234;
    private final static int LOGIN_REQUEST = 1235;
    private final static int NOTIFICATION_REQUEST = 1236;
    private final static int LOCATION_REQUEST = 1237;

    /**
     * Values stored in loginType by the landing-page callbacks.
     */
    private final static int LOGIN_TYPE_TEAM = 1;
    private final static int LOGIN_TYPE_YC = 2;
    private final static int LOGIN_TYPE_REGISTER = 3;


    /**
     * Pager over OnboardingPagerAdapter's three fragments: index 0 landing, 1 permissions, 2
     * login.
     */
    ViewPager viewPager;
    int loginType;

    /**
     * Overlay spinner views looked up in onCreate; show and hide do nothing unless both are
     * non-null.
     */
    protected ProgressSpinner spinner;
    protected View spinnerFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.afl_onboarding_activity);
        spinner = super.findViewById(R.id.yinz_menu_activity_spinner);
        spinnerFrame = super.findViewById(R.id.yinz_menu_activity_spinner_frame);

        viewPager = findViewById(R.id.afl_onboarding_pager);
        // Keeps one page on each side of the current one alive, so with three pages every
        // neighbour of the current page stays created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new OnboardingPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any arrival on page 1, by swipe or by setCurrentItem such as from
                // loginTeamAccout, starts the notification/location chain.
                if(i == 1){
                    requestPermissions();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // onboarding completed
        ((AflApplication)getApplication()).onboardingShown();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the location request is handled. It jumps straight to the login page whatever the grant
        // results are.
        if(requestCode == Config.LOCATION_PERMISSION_REQUEST) {
            viewPager.setCurrentItem(2, false);
        }
    }


    /**
     * RESULT_OK from registration or login moves the pager to index 5. Any result for
     * NOTIFICATION_REQUEST, whatever its resultCode, re-runs requestPermissions so the chain
     * continues from the first unfinished step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REGISTER_REQUEST:
                if(resultCode == RESULT_OK){
                    viewPager.setCurrentItem(5, false);
                }
                break;
            case LOGIN_REQUEST:
                if(resultCode == RESULT_OK){
                    viewPager.setCurrentItem(5, false);
                }
                break;
            case NOTIFICATION_REQUEST:
                requestPermissions();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the first page leaves as usual, and on pages 1 and 2 it jumps to the landing
        // page without animation. Any other index is ignored.
        int pos = viewPager.getCurrentItem();
        switch (pos){
            case 0:
                super.onBackPressed();
                break;
            case 1:
            case 2:
                viewPager.setCurrentItem(0, false);
                break;
            case 3: //nothing, we dont allow you to go back right now
                break;
        }
    }

    @Override
    public void createYCAccount() {
        // the pager has no registration page: the registration screen opens, as from the login page
        showclubSignup();
        loginType = LOGIN_TYPE_REGISTER;
    }

    @Override
    public void loginYcAccount() {
        // Jumps straight to the login page without animation, skipping the permissions page and
        // its onPageSelected trigger.
        viewPager.setCurrentItem(2, false);
        loginType = LOGIN_TYPE_YC;
    }

    @Override
    public void loginTeamAccout() {
        // Moving to page 1 fires onPageSelected, so choosing the team account also starts
        // requestPermissions.
        viewPager.setCurrentItem(1, false);
        loginType = LOGIN_TYPE_TEAM;
    }

    /**
     * The static HAS_ACKED flag gates the order: until it is true this only shows the notification
     * prompt and returns, and the prompt's callbacks set the flag and call back in. When the
     * location grant comes back, onRequestPermissionsResult moves to page 2.
     */
    @Override
    public void requestPermissions() {
        // first see if there are notifications that we need to ask for
        if(!BetterC2DMManager.HAS_ACKED) {
            initNotifications();
            return;
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            //got all the permissions
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(2, false);
                }
            }, 300);
        } else {
            // ask for location permissions
            Config.initializeLocationState(this);
        }
    }

    /**
     * Shows an Enable/Cancel popup. Cancel, settings-update success and settings-update error each
     * write "Pref Has Acked", commit, set HAS_ACKED and call requestPermissions. A registration
     * error only hides the spinner and calls requestPermissions, which, with the flag still false,
     * shows this popup again.
     */
    private void initNotifications() {
        // One editor is created here and captured by every callback below, so each put and commit
        // goes to the same private preferences file.
        final SharedPreferences.Editor edit = getSharedPreferences("C2DM Preferences File Name", Activity.MODE_PRIVATE).edit();

        if (!BetterC2DMManager.HAS_ACKED){
            Popup.actionPopup(this, "Push Notifications", this.getResources().getString(R.string.push_app_name) + " would like to send you push notifications. " +
                            " Would you like to enable now?",
                    new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // postShowSpinner goes through runOnUiThread, so the spinner is shown
                            // on the UI thread whichever thread calls it.
                            postShowSpinner();
                            BetterC2DMManager.optIn(true, new BetterC2DMManager.RegistrationListener()
                            {
                                @Override
                                public void onRegistrationSuccess(BetterC2DMManager.C2DMCode code)
                                {
                                    DLog.v("Onboarding Notification registrion success.");
                                    NotificationTags tags = BetterC2DMManager.getTagData();
                                    // Builds parallel arrays with one entry per tag, in tag order.
                                    // updateSetting gets them together with this listener, so
                                    // onSettingsUpdateSuccess or onSettingsUpdateError finishes
                                    // the step.
                                    String [] ids = new String[tags.size()];
                                    boolean [] states = new boolean[tags.size()];

                                    for(int i = 0; i < tags.size(); i++)
                                    {
                                        NotificationTag t = tags.get(i);
                                        ids[i] = t.tag_id;
                                        // The tag id is compared case-insensitively. Its state is
                                        // its default AND TicketmasterManager.isAuthorized(): for
                                        // example, a default of true with no authorization gives
                                        // false, while all other tags keep their default.
                                        if(ids[i].equalsIgnoreCase("STH")){
                                            states[i] = t.enabled_by_default && TicketmasterManager.isAuthorized();
                                        } else {
                                            states[i] = t.enabled_by_default;
                                        }
                                        DLog.v(ids[i] + ":" + states[i]);
                                    }
                                    BetterC2DMManager.updateSetting(ids, states, this);
                                }

                                @Override
                                public void onRegistrationError(BetterC2DMManager.C2DMCode code)
                                {
                                    postHideSpinner();
                                    requestPermissions();
                                    DLog.v("Onbaording Failed to register for notifications. Code: " + code);
                                }

                                @Override
                                public void onSettingsUpdateSuccess()
                                {
                                    edit.putBoolean("Pref Has Acked", true);
                                    edit.commit();
                                    BetterC2DMManager.HAS_ACKED = true;
                                    postHideSpinner();
                                    requestPermissions();
                                }

                                @Override
                                public void onSettingsUpdateError()
                                {
                                    postHideSpinner();
                                    // An update error is handled like success: the prompt is
                                    // marked acknowledged, so it is not asked again and the chain
                                    // moves on to location.
                                    edit.putBoolean("Pref Has Acked", true);
                                    edit.commit();
                                    BetterC2DMManager.HAS_ACKED = true;
                                    requestPermissions();
                                }
                            });
                        }
                    },
                    "Enable",
                    new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Cancel also counts as acknowledged, so declining goes straight on to
                            // the location check.
                            edit.putBoolean("Pref Has Acked", true);
                            edit.commit();
                            BetterC2DMManager.HAS_ACKED = true;
                            requestPermissions();
                        }
                    },
                    "Cancel");
        }
    }

    protected void showLoadingSpinner() {
        if (this.spinnerFrame != null && this.spinner != null) {
            this.spinnerFrame.setVisibility(View.VISIBLE);
            this.spinner.startAnimation();
        }
    }

    @Override
    public void showSpinner() {
        showLoadingSpinner();
    }

    @Override
    public void hideSpinner() {
        if (this.spinnerFrame != null && this.spinner != null) {
            this.spinnerFrame.setVisibility(View.GONE);
            this.spinner.stopAnimation();
        }
    }

    /**
     * postShowSpinner and postHideSpinner run the plain show and hide through runOnUiThread, which
     * is why the registration callbacks use them.
     */
    @Override
    public void postShowSpinner() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AflOnboardingActivity.this.showSpinner();
            }
        });
    }

    @Override
    public void postHideSpinner() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AflOnboardingActivity.this.hideSpinner();
            }
        });
    }

    /**
     * Both of these simply close the onboarding activity.
     */
    @Override
    public void telstraLoginComplete() {
        finish();
    }

    @Override
    public void later() {
        finish();
    }

    /**
     * Passes the login workflow configuration and, as the link-account flag, whether a user is
     * already authenticated.
     */
    @Override
    public void showClubLogin() {
        Intent intent = new Intent(this, YCLoginActivity.class);
        intent.putExtra("LoginActivity workflow config", BelravelAccountManager.getWorkflow(WorkflowType.TICKETMASTER));
        intent.putExtra("Login Activity is link account", BelravelAccountManager.isUserAuthenticated());
        this.startActivityForResult(intent, 12); // request code doesn't matter here, this activity finishes right away.
        finish();
    }

    @Override
    public void showclubSignup() {
        // Opens the account landing page with "SETTINGS" and closes onboarding. createYCAccount
        // also routes here.
        BelravelAccountManager.initLandingPage(this, "SETTINGS", null, true);
        finish();
    }


    /**
     * All three page fragments are built up front in the constructor: landing (onboarding flag
     * true), permissions, then login (flag false). getItem returns those same instances, and
     * getCount is always 3.
     */
    private class OnboardingPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentsList = new ArrayList<>();

        /**
         * Construct the onboarding fragment pager
         */
        OnboardingPagerAdapter(FragmentManager fm){
            super(fm);
            mFragmentsList.add(OnboardingLandingFragment.newInstance(true));
            mFragmentsList.add(new OnboardingPermissionsFragment());
            mFragmentsList.add(OnboardingLoginFragment.newInstance(false));
        }


        @Override
        public Fragment getItem(int position) {
            return mFragmentsList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentsList.size();
        }

    }
}
