/*
 * Shows a sign-up and sign-in landing screen. On each resume it inflates the layout, fills the
 * intro, privacy and special-content text from promo and workflow config observables, and adds one
 * sign-in button per configured AuthButton. Five text fields feed a combineLatest validator that
 * toggles inline error views and builds RegistrationData. Clicks on the create button take the
 * latest validity and, when it is true, send that data for registration. Every UI subscription
 * lives in mSubscriptions, which onResume creates and onPause unsubscribes. Success from
 * registration, sign-in or a linked account, including results arriving through onActivityResult,
 * ends in onSuccessfulRegistration, which opens the feature URL from the intent or pops navigation
 * to root.
 */
package com.belravel.nba.mobile.accounts.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afl.afl_port.android.R;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.SSOResultCode;
import com.belravel.nba.mobile.accounts.YCLoginActivity;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.AnonymousLoginCredentials;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.functions.Func5;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Extends YinzMenuActivity and overrides its populateViews, getAnalyticsMajorString and
 * getLockToPortrait hooks. The mTitle and spinner fields and the spinner show and hide methods
 * used here are inherited rather than declared in this class.
 */
public class AflSSOLandingActivity extends YinzMenuActivity {

    /**
     * View references reassigned by bind() every time populateFromOnResume inflates the layout, so
     * they point at the current content view and not at any earlier one.
     */
    TextView introText;
    TextView descriptionText;
    LinearLayout buttonFrame;
    TextView signUpIntroText;
    TextView privacyText;
    TextView specialText;
    Button privacyButton;
    Button specialButton;
    Button createButton;
    EditText firstName;
    EditText lastName;
    EditText emailAddress;
    EditText createPassword;
    EditText confirmPassword;
    /**
     * Error views switched by the validators. emailError, firstError and lastError each belong to
     * one field. The passError pair follows the password pattern check and the passMatchError pair
     * follows the match check, and each pair is always switched together.
     */
    TextView emailError;
    TextView firstError;
    TextView lastError;
    TextView passError1;
    TextView passError2;
    TextView passMatchError1;
    TextView passMatchError2;

    /**
     * Intent extra keys read in onCreate. EXTRA_FEATURE_YC_URL carries the URL string opened after
     * success, and EXTRA_FEATURE_ID the featureType used to look up the promo config.
     */
    public static final String EXTRA_FEATURE_YC_URL = "AflSSOLandingActivity Extra YC Url";
    public static final String EXTRA_FEATURE_ID     = "AflSSOLandingActivity Extra Feature Id";
    public static final String EXTRA_IS_ONBOARDING     = "AflSSOLandingActivity Extra is onboarding";
    /**
     * Static, so every instance of this activity shares one value for the life of the process.
     * While it is false, onActivityResult treats any RESULT_OK result as success without reading
     * the result code.
     */
    public static boolean isTicketmasterWorkflow = false;


    /**
     * Holds every subscription tied to the visible screen. A CompositeSubscription cannot be
     * reused after unsubscribe, because anything added later is unsubscribed at once. That is why
     * onResume builds a new one each time, and why everything that adds to it, addButtonToFrame
     * included, must run after onResume.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Parsed from EXTRA_FEATURE_YC_URL in onCreate. It is null when the extra is absent, and then
     * success falls back to NavigationManager.popToRoot().
     */
    private YCUrl featureYCUrl;
    /**
     * Key for the promo config lookup. After recreation it is restored from saved state, which
     * overrides the intent value read in onCreate.
     */
    private String featureType;
    /**
     * Written by the form validator each time all fields pass, and read by the create button
     * handler. Only the most recent passing snapshot is kept.
     */
    private RegistrationData registrationData;
    private boolean isFromOnboarding = false;

    /**
     * Rebuilt from featureType on each resume and subscribed only inside populateFromOnResume.
     */
    private Observable<SSOConfigData.PromoConfig> promoConfigObservable;

    /**
     * Left empty: the layout is inflated and bound on every resume by populateFromOnResume
     * instead.
     */
    @Override
    protected void populateViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DLog.v("AFLSSO","In onCreate");
        // The extras are read before super.onCreate, so these fields are already set for anything
        // the superclass runs during creation.
        String featureYCUrlString = getIntent().getStringExtra(EXTRA_FEATURE_YC_URL);
        this.featureType  = getIntent().getStringExtra(EXTRA_FEATURE_ID);
        this.isFromOnboarding  = getIntent().getBooleanExtra(EXTRA_IS_ONBOARDING, false);

        // A YCUrl is only built when the extra is present; otherwise featureYCUrl stays null.
        if (featureYCUrlString != null) {
            this.featureYCUrl = new YCUrl(featureYCUrlString);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Only featureType is saved. featureYCUrl and isFromOnboarding are read again from the
        // intent in onCreate, and the recreated activity receives that intent again.
        savedInstanceState.putString("FEATURE_TYPE", this.featureType);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onCreate, so the saved value replaces the one just read from
        // EXTRA_FEATURE_ID. A missing key yields null.
        this.featureType = savedInstanceState.getString("FEATURE_TYPE");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh CompositeSubscription is needed because onPause unsubscribed the previous one.
        // It must exist before populateFromOnResume adds to it.
        mSubscriptions = new CompositeSubscription();
        Log.d("abcd",getIntent().getStringExtra(EXTRA_FEATURE_YC_URL) + " xxyyxx");
        populateFromOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends every config, validation and click subscription added since onResume, so none of
        // their callbacks update views while the activity is paused.
        if (mSubscriptions != null && !mSubscriptions.isUnsubscribed()) {
            mSubscriptions.unsubscribe();
        }
    }

    /**
     * Looks up every view in the current content view, so it has to run after setContentView.
     * Called earlier, findViewById would search the previous tree or return null.
     */
    private void bind(Activity activity) {
        introText = findViewById(R.id.login_activity_intro_text);
        descriptionText = findViewById(R.id.login_activity_create_text);
        buttonFrame = findViewById(R.id.login_activity_button_frame);
        createButton = findViewById(R.id.create_button);
        firstName = findViewById(R.id.first_name);
        firstError = findViewById(R.id.first_error);
        lastName = findViewById(R.id.last_name);
        lastError = findViewById(R.id.last_error);
        emailAddress = findViewById(R.id.email_address);
        emailError = findViewById(R.id.email_error);
        createPassword = findViewById(R.id.create_password);
        passError1 = findViewById(R.id.pass_error_1);
        passMatchError1 = findViewById(R.id.pass_match_error_1);
        confirmPassword = findViewById(R.id.confirm_password);
        passError2 = findViewById(R.id.pass_error_2);
        passMatchError2 = findViewById(R.id.pass_match_error_2);
        privacyText = findViewById(R.id.privacy_text);
        privacyButton = findViewById(R.id.privacy_button);
        signUpIntroText = findViewById(R.id.signup_activity_intro_text);
        specialText = findViewById(R.id.special_text);
        specialButton = findViewById(R.id.special_button);
    }

    private void populateFromOnResume() {
        // Inflating on every resume replaces the whole view tree. Field text, error states and the
        // added buttons therefore start over each time the screen returns to the foreground.
        setContentView(R.layout.afl_onboarding_singup);
        bind(this);
        promoConfigObservable = BelravelAccountManager.getPromoConfigObservable(featureType);


        // The work is subscribed on the computation scheduler but delivered on the main thread,
        // because the callback writes to views.
        mSubscriptions.add(
                promoConfigObservable
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<SSOConfigData.PromoConfig>() {
                            @Override
                            public void call(SSOConfigData.PromoConfig promoConfig) {

                                // mTitle is inherited; the config title is applied only when no
                                // title has been set yet.
                                if (TextUtils.isEmpty(mTitle)) {
                                    setTitle(promoConfig.title);
                                }

                                introText.setText(promoConfig.pageTitle);
                                descriptionText.setText(promoConfig.description);

                                // Each resume adds the buttons to a freshly inflated frame, so
                                // they do not pile up across resumes.
                                for (SSOConfigData.AuthButton button : promoConfig.buttons) {
                                    addButtonToFrame(buttonFrame, button);
                                }
                            }
                        })
        );

        // The order of observeOn and subscribeOn makes no difference here. Subscription still
        // starts on the computation scheduler and delivery still lands on the main thread.
        mSubscriptions.add(BelravelAccountManager.getWorkflowObservable(WorkflowType.TICKETMASTER_REGISTER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action1<SSOConfigData.Workflow>() {
                    @Override
                    public void call(SSOConfigData.Workflow workflow) {
                        // The register step supplies the sign-up intro text and, through
                        // extraData, the privacy description and the privacy URL.
                        SSOConfigData.WorkflowStepConfig registerConfig = workflow.getStepConfig("register");
                        signUpIntroText.setText(registerConfig.description);
                        Object privacyDescriptionObject = registerConfig.extraData.get("privacyDescription");
                        // A missing or non-String privacyDescription leaves privacyText as the
                        // layout defines it. An empty string hides it, and any other text is set
                        // and shown.
                        if (privacyDescriptionObject instanceof String) {
                            String privacyText = (String) privacyDescriptionObject;
                            if(TextUtils.isEmpty(privacyText)) {
                                Log.d("abcd"," if here");
                                AflSSOLandingActivity.this.privacyText.setVisibility(View.GONE);
                            } else {
                                Log.d("abcd"," else here " +  privacyText);
                                AflSSOLandingActivity.this.privacyText.setText(privacyText);
                                AflSSOLandingActivity.this.privacyText.setVisibility(View.VISIBLE);
                            }
                        }

                        Object privacyUrlObject = registerConfig.extraData.get("privacyUrl");
                        if(privacyUrlObject instanceof String) {
                            final String privacyUrl = (String) privacyUrlObject;
                            privacyButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    YCUrlResolver.get().resolveUrl(privacyUrl, AflSSOLandingActivity.this);
                                }
                            });
                        }

                        // A view keeps only one click listener. When this optional step has a
                        // String ycUrl, its listener replaces the privacyUrl one set above, so the
                        // step's URL is the one opened.
                        SSOConfigData.WorkflowStepConfig privacyConfig = workflow.getStepConfig("register_1_privacy");
                        if(privacyConfig != null) {

                            Object ycUrlObj = privacyConfig.extraData.get("ycUrl");
                            if(ycUrlObj instanceof  String) {
                                final String ycUrl = (String) ycUrlObj;

                                privacyButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        YCUrlResolver.get().resolveUrl(ycUrl, AflSSOLandingActivity.this);
                                    }
                                });
                            }
                        }
                    }
                }));

        // A second, separate subscription to the same workflow observable handles the
        // special-content step. It updates its own views independently of the subscription above.
        mSubscriptions.add(BelravelAccountManager.getWorkflowObservable(WorkflowType.TICKETMASTER_REGISTER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action1<SSOConfigData.Workflow>() {
                    @Override
                    public void call(SSOConfigData.Workflow workflow) {
                        // The special-content step is optional; without it, specialText and
                        // specialButton keep their layout state.
                        SSOConfigData.WorkflowStepConfig specialConfig = workflow.getStepConfig("register_2_specialcontent");

                        if(specialConfig != null) {
                            String specialConfigText = specialConfig.description;

                            // A null description leaves specialText untouched and an empty one
                            // hides it. Any other text is set without changing visibility.
                            if(specialConfigText != null) {
                                if(TextUtils.isEmpty(specialConfigText)) {
                                    specialText.setVisibility(View.GONE);
                                } else {
                                    specialText.setText(specialConfigText);
                                }
                            }
                            Object ycUrlObj = specialConfig.extraData.get("ycUrl");
                            if(ycUrlObj instanceof  String) {
                                final String specialUrl = (String) ycUrlObj;

                                // Visibility follows whether the URL is empty, but the click
                                // listener is attached in both cases. A hidden button simply
                                // cannot be clicked.
                                if(TextUtils.isEmpty(specialUrl)) {
                                    specialButton.setVisibility(View.GONE);
                                } else {
                                    specialButton.setVisibility(View.VISIBLE);
                                }

                                specialButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        YCUrlResolver.get().resolveUrl(specialUrl, AflSSOLandingActivity.this);
                                    }
                                });
                            }
                        }
                    }
                }));

        // combineLatest emits only after each of the five sources has emitted once. RxBinding's
        // textChangeEvents emits the current text on subscribe, so the first validation runs as
        // soon as this is subscribed, before any typing. It can show errors for the empty fields
        // straight away, and every later keystroke in any field runs the whole check again.
        Observable<Boolean> formValidObservable =
                Observable.combineLatest(
                        RxTextView.textChangeEvents(firstName),
                        RxTextView.textChangeEvents(lastName),
                        RxTextView.textChangeEvents(emailAddress),
                        RxTextView.textChangeEvents(createPassword),
                        RxTextView.textChangeEvents(confirmPassword),
                         new Func5 <TextViewTextChangeEvent, TextViewTextChangeEvent, TextViewTextChangeEvent, TextViewTextChangeEvent, TextViewTextChangeEvent, Boolean>() {
                             @Override
                             public Boolean call(TextViewTextChangeEvent first, TextViewTextChangeEvent last, TextViewTextChangeEvent email, TextViewTextChangeEvent pass, TextViewTextChangeEvent confirm) {
                                 // Validation stops at the first invalid field
                                 if (validateFirstName(first)
                                         && validateLastName(last)
                                         && AflSSOLandingActivity.this.validateEmail(email)
                                         && AflSSOLandingActivity.this.validatePasses(pass, confirm)) {
                                     registrationData = new RegistrationData(AuthenticationType.BELRAVEL);
                                     registrationData.setFirst(first.text().toString());
                                     registrationData.setLast(last.text().toString());
                                     registrationData.setEmail(email.text().toString());
                                     registrationData.setPassword(pass.text().toString());
                                     return true;

                                 } else {
                                     return false;
                                 }
                             }
                         });

        // formValidObservable is subscribed only here, through withLatestFrom. Validation and its
        // error views therefore run only while this subscription is alive, and a click that
        // arrives before any validity value exists is dropped.
        mSubscriptions.add(
                RxView.clicks(createButton)
                        .withLatestFrom(formValidObservable, new Func2<Void, Boolean, Boolean>() {
                            @Override
                            public Boolean call(Void aVoid, Boolean isFormvalid) {
                                // Passes the latest validity through unchanged; the click itself
                                // carries no data.
                                return isFormvalid;
                            }
                        })
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean valid) {
                                // The Boolean is unboxed. True means registrationData was written
                                // by the most recent emission, so the submitted data matches the
                                // fields on screen.
                                if (valid == true) {
                                    DLog.v("RXSSO", "Submitting to server");

                                    AflSSOLandingActivity.this.postShowSpinner();

                                    // The request is not tied to mSubscriptions, so a pause
                                    // does not cancel it: its answer is still handled and the
                                    // spinner hidden.
                                            BelravelAccountManager.getRegisterTicketmasterUserResponseObservable(registrationData)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Action1<SSOErrorResponse>() {
                                                        @Override
                                                        public void call(SSOErrorResponse error) {
                                                            // A null error is the success signal. Any non-null
                                                            // response shows its title and message in a popup
                                                            // whose OK action does nothing.
                                                            if(error == null) {
                                                                AflSSOLandingActivity.this.onSuccessfulRegistration();
                                                            } else {
                                                                Popup.actionPopup(AflSSOLandingActivity.this, error.errorTitle, error.errorMessage, new Runnable() {
                                                                    @Override
                                                                    public void run() {

                                                                    }
                                                                }, "OK");
                                                            }
                                                            // Runs on both paths. On success,
                                                            // onSuccessfulRegistration has already asked for the
                                                            // spinner to hide, so this is a repeated request.
                                                            AflSSOLandingActivity.this.postHideSpinner();
                                                        }
                                                    });
                                } else {
                                    DLog.v("RXSSO", "Form invalid");
                                }
                            }
                        })
        );
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code arrives as an enum name string under a fixed key. requestCode is never
        // examined, so results from every login or registration activity started here take the
        // same path.
        String authResultCodeString = null;
        if(data != null) {
            authResultCodeString = data.getStringExtra("YC SSO auth result code");
            DLog.v("SSO", "Found SSO result code: " + authResultCodeString);
        }

        SSOResultCode authResultCode = null;

        if(authResultCodeString != null) {
            // Enum.valueOf throws IllegalArgumentException for a name that matches no
            // SSOResultCode constant.
            authResultCode = SSOResultCode.valueOf(authResultCodeString);
        }

        // Any result other than RESULT_OK, cancellation included, does nothing.
        if(resultCode == RESULT_OK) {

            if(isTicketmasterWorkflow) {
                if(authResultCode != null) {
                    // Only the listed codes act. Any other code, or a missing one, leaves the
                    // screen as it is.
                    switch (authResultCode) {
                        case THIRD_PARTY_LOGIN_SUCCESS:
                        case LINK_ACCOUNT_SUCCESS:
                            DLog.v("SSO", "Successful 3P link, launching sso feature");
                            onSuccessfulRegistration();
                            break;
                        case LINK_ACCOUNT_FAILURE:
                            Popup.popup(this, "Authentication Error", "There was a problem authenticating this account.  Please try again later.");
                            break;
                        // After a registration made with third-party credentials, those
                        // credentials are read from the result and linked before success is
                        // reported. If they are missing, nothing further happens.
                        case THIRD_PARTY_YC_REGISTRATION_SUCCESS:
                            DLog.v("SSO", "Successful YC SSO registration, try to link 3P account");
                            if(isTicketmasterWorkflow) {
                                AccountCredentials credentials = (AccountCredentials) data.getSerializableExtra("YC SSO third party service auth credentials");
                                if(credentials != null) {
                                    DLog.v("SSO", "Found TM account credentials: account: " + credentials.accountId);
                                    BelravelAccountManager.linkAccount(null, credentials);
                                    this.onSuccessfulRegistration();
                                } else {
                                    DLog.v("SSO","TM CREDS NULL");
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // Outside that workflow, any successful result counts as a completed registration.
                this.onSuccessfulRegistration();
            }
        }
    }

    /**
     * Turns one configured AuthButton into an inflated view with its own click subscription. A
     * null frame, or any type other than TICKETMASTER, ANONYMOUS and BELRAVEL_LOGIN, adds nothing.
     * The click subscriptions go into mSubscriptions, so they end on pause along with the rest of
     * the screen.
     */
    private void addButtonToFrame(LinearLayout frame, SSOConfigData.AuthButton button) {
        if (frame != null) {
            View v = null;
            if (button.type.equals(WorkflowType.TICKETMASTER)) {
                // Inflated with attachToRoot false, so the view gets frame's layout params but is
                // attached only once, by the addView below.
                v = LayoutInflater.from(this).inflate(R.layout.afl_lockout_button_club_apps, frame, false);
                mSubscriptions.add(
                        RxView.clicks(v)
                                .subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {

                                        // The workflow config is passed to YCLoginActivity as an
                                        // intent extra, so this type has to be Serializable or
                                        // Parcelable for putExtra to accept it.
                                        SSOConfigData.Workflow workflow = BelravelAccountManager.getWorkflow(WorkflowType.TICKETMASTER);



                                        Intent intent = new Intent(AflSSOLandingActivity.this, YCLoginActivity.class);
                                        intent.putExtra("LoginActivity workflow config", workflow);


                                        // The link-account extra is true exactly when a user is
                                        // already authenticated at the moment of the click.
                                        if (BelravelAccountManager.isUserAuthenticated()) {
                                            intent.putExtra("Login Activity is link account", true);
                                        } else {
                                            intent.putExtra("Login Activity is link account", false);
                                        }

                                        // The TICKETMASTER and BELRAVEL_LOGIN buttons share request
                                        // code 12, so their results cannot be told apart in
                                        // onActivityResult.
                                        startActivityForResult(intent, 12);
                                    }
                                })
                );
            } else if (button.type.equals(WorkflowType.ANONYMOUS)) {

                // This button runs a carrier check, and only a confirmed customer is then
                // authenticated anonymously.
                v = LayoutInflater.from(this).inflate(R.layout.afl_lockout_button_telstra, frame, false);
                mSubscriptions.add(

                        RxView.clicks(v)
                                .subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void o) {
                                        // showSpinner is called directly because RxView delivers
                                        // clicks on the main thread. Every later branch of this
                                        // flow hides the spinner again with postHideSpinner.
                                        showSpinner();

                                        // Not tied to mSubscriptions: a pause must not drop the answer.
                                                BelravelAccountManager.getCarrierCheckObservable()
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Action1<Boolean>() {
                                                            @Override
                                                            public void call(Boolean isCustomer) {
                                                                if (isCustomer) {

                                                                    // Both listener callbacks hide the spinner whatever
                                                                    // the request type. Only an AUTHENTICATE result goes
                                                                    // on to onSuccessfulRegistration or to the error
                                                                    // popup.
                                                                    BelravelAccountManager.authenticateUser(AuthenticationType.ANONYMOUS, new BelravelAccountManager.AccountRequestListener() {
                                                                                @Override
                                                                                public void onSuccess(AccountRequestType requestType, Object successArgs) {
                                                                                    AflSSOLandingActivity.this.postHideSpinner();
                                                                                    if (requestType.equals(AccountRequestType.AUTHENTICATE)) {
                                                                                        AflSSOLandingActivity.this.onSuccessfulRegistration();
                                                                                    }
                                                                                }

                                                                                @Override
                                                                                public void onFailure(AccountRequestType requestType, int requestCode, SSOErrorResponse error) {
                                                                                    AflSSOLandingActivity.this.postHideSpinner();
                                                                                    if (requestType.equals(AccountRequestType.AUTHENTICATE)) {
                                                                                        Popup.actionPopup(AflSSOLandingActivity.this, error.errorTitle, error.errorMessage, new Runnable() {
                                                                                            @Override
                                                                                            public void run() {

                                                                                            }
                                                                                        }, AflSSOLandingActivity.this.getResources().getString(R.string.ok));
                                                                                    }
                                                                                }
                                                                            },
                                                                            new AnonymousLoginCredentials(AnalyticsManager.getUserId(AflSSOLandingActivity.this),
                                                                                    AnalyticsManager.getAnalyticsId()));
                                                                } else {
                                                                    // A non-customer gets a generic error title with the
                                                                    // carrier error message and stays on this screen.
                                                                    AflSSOLandingActivity.this.postHideSpinner();
                                                                    Popup.actionPopup(AflSSOLandingActivity.this,
                                                                            AflSSOLandingActivity.this.getResources().getString(R.string.generic_error_title),
                                                                            AflSSOLandingActivity.this.getResources().getString(R.string.telstra_auth_error_messge),
                                                                            new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                }
                                                                            },
                                                                            AflSSOLandingActivity.this.getResources().getString(R.string.ok));
                                                                }
                                                            }
                                                        });
                                    }
                                })
                );
            } else if (button.type.equals(WorkflowType.BELRAVEL_LOGIN)) {
                // BELRAVEL_LOGIN reuses the TICKETMASTER button layout but sets no link-account
                // extra.
                v = LayoutInflater.from(this).inflate(R.layout.afl_lockout_button_club_apps, frame, false);
                mSubscriptions.add(
                        RxView.clicks(v)
                                .subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {

                                        SSOConfigData.Workflow workflow = BelravelAccountManager.getWorkflow(WorkflowType.BELRAVEL_LOGIN);
                                        Intent intent = new Intent(AflSSOLandingActivity.this, YCLoginActivity.class);
                                        intent.putExtra("LoginActivity workflow config", workflow);

                                        startActivityForResult(intent, 12);
                                    }
                                })
                );


            }
            // v is still null for an unrecognised type, so nothing is added to the frame.
            if (v != null) {
                frame.addView(v);
            }
        }
    }

    /**
     * Shared end point for every success path: it refreshes the profile data, shows a toast and
     * leaves the screen. runOnUiThread runs the toast at once on the main thread and posts it from
     * any other thread, so callers from listener callbacks work as well.
     */
    private void onSuccessfulRegistration() {

        BelravelAccountManager.getBasicUserProfile(null);

        BelravelAccountManager.updateProfileCarrierString();
        AflSSOLandingActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AflSSOLandingActivity.this, "Success!", Toast.LENGTH_LONG).show();
                AflSSOLandingActivity.this.postHideSpinner();
            }
        });


        // With a feature URL, that feature replaces the top screen; otherwise navigation pops back
        // to the root.
        if(featureYCUrl != null) {
            AflSSOLandingActivity.this.postHideSpinner();
            YCUrlResolver.get().resolveUrl(featureYCUrl, AflSSOLandingActivity.this, URLResolver.LaunchType.REPLACE_TOP);

        } else {
            AflSSOLandingActivity.this.postHideSpinner();
            NavigationManager.popToRoot();
        }
    }


    /**
     * Opens YCRegisterAccountActivity with request code 10 for the given workflow. Third-party
     * credentials are attached only when present, and the result comes back through
     * onActivityResult.
     */
    private void startBelravelRegistration(SSOConfigData.Workflow workflow, AccountCredentials credentials) {

        DLog.v("SSO", "Starting registration activity for result");
        Intent intent = new Intent(AflSSOLandingActivity.this, YCRegisterAccountActivity.class);
        intent.putExtra("belravel registration workflow", workflow);

        if(credentials != null) {
            intent.putExtra("belravel registration workflow third party credentials", credentials);
        }

        startActivityForResult(intent, 10);
    }

    /**
     * Error visibility changes as a side effect, so every call updates the screen. Any non-empty
     * text passes, so " " passes while "" shows firstError and returns false.
     */
    private boolean validateFirstName(TextViewTextChangeEvent event) {
        if(TextUtils.isEmpty(event.text()) == false) {
            firstError.setVisibility(View.GONE);
            return true;
        } else {
            firstError.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Same rule as validateFirstName, applied to the last name and lastError.
     */
    private boolean validateLastName(TextViewTextChangeEvent event) {
        if(TextUtils.isEmpty(event.text()) == false) {
            lastError.setVisibility(View.GONE);
            return true;
        } else {
            lastError.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Both checks always run, so both pairs of error views are updated on every call. Only the
     * first password must fit the pattern; the confirmation only has to equal it. Example:
     * "Abcdefg1" twice returns true. "abcdefg1" twice fails the pattern, having no uppercase
     * letter. "Abcdefg12" against "Abcdefg1" passes the pattern but returns false with the match
     * errors shown.
     */
    private boolean validatePasses(TextViewTextChangeEvent first, TextViewTextChangeEvent second) {
        boolean passMatch = true;

        if (!first.text().toString().equals(second.text().toString())){
            passMatchError1.setVisibility(View.VISIBLE);
            passMatchError2.setVisibility(View.VISIBLE);
            passMatch = false;
        }else{
            passMatchError1.setVisibility(View.GONE);
            passMatchError2.setVisibility(View.GONE);
        }

        // 8 to 20 characters with at least one digit, one lowercase and one uppercase letter
        if (!first.text().toString().matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20})")){
            // Returns false before passMatch is consulted, but the match error views have already
            // been set above.
            passError1.setVisibility(View.VISIBLE);
            passError2.setVisibility(View.VISIBLE);
            return false;
        }else{
            passError1.setVisibility(View.GONE);
            passError2.setVisibility(View.GONE);
        }

        return passMatch;
    }

    private boolean validateEmail(TextViewTextChangeEvent event) {

        if (event.text().toString().matches("([A-Za-z\\.0-9-_\\+]+@+[a-z\\.]+(com|aol.in|co.in|co.uk|org|net|gov|biz|info|name|aero|biz|info|jobs|com.au))")){
            emailError.setVisibility(View.GONE);
            return true;
        } else {
            emailError.setVisibility(View.VISIBLE);
        }

        return false;
    }

    @Override
    public String getAnalyticsMajorString() {
        // Fixed key this screen reports to the inherited analytics hook.
        return "SSO_LANDING";
    }

    @Override
    public boolean getLockToPortrait() {
        // Phones are locked to portrait; when Config.isTABLET is set, no lock is requested.
        return !Config.isTABLET;
    }

    /**
     * Runs the carrier check and, for a customer, anonymous authentication with the advertising
     * id, unlike the ANONYMOUS button, which passes the analytics id. Success opens featureYCUrl
     * with PUSH_TOP or pops to root. A non-customer also opens featureYCUrl or pops to root, and
     * an authentication failure always pops to root.
     */
    private void telstraCustomerCheck() {
        showSpinner();

        BelravelAccountManager.getCarrierCheckObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isCustomer) {
                        if (isCustomer) {

                            BelravelAccountManager.authenticateUser(AuthenticationType.ANONYMOUS, new BelravelAccountManager.AccountRequestListener() {
                                        @Override
                                        public void onSuccess(AccountRequestType requestType, Object successArgs) {
                                            // The carrier string is updated before navigation. The
                                            // null check on the inherited spinner skips the hide
                                            // when no spinner exists.
                                            BelravelAccountManager.updateProfileCarrierString();
                                            if (spinner != null) {
                                                postHideSpinner();
                                            }
                                            Log.d("abcdef", "YCLoginActivity telstrw customer");
                                            if(featureYCUrl!=null){
                                                YCUrlResolver.get().resolveUrl(featureYCUrl, AflSSOLandingActivity.this, URLResolver.LaunchType.PUSH_TOP);
                                            }else{
                                                NavigationManager.popToRoot();
                                            }

                                        }

                                        @Override
                                        public void onFailure(AccountRequestType requestType, int requestCode, SSOErrorResponse error) {
                                            if (spinner != null) {
                                                postHideSpinner();
                                            }
                                            Log.d("abcdef", "YCLoginActivity on failure not a telstrw customer");

                                            NavigationManager.popToRoot();

                                        }
                                    },
                                    new AnonymousLoginCredentials(AnalyticsManager.getUserId(AflSSOLandingActivity.this),
                                            AnalyticsManager.getAdvertisingId()));
                        } else {

                            if (spinner != null) {
                                postHideSpinner();
                            }
                            Log.d("abcdef", "YCLoginActivity not a telstrw customer");
                            if(featureYCUrl!=null){
                                YCUrlResolver.get().resolveUrl(featureYCUrl, AflSSOLandingActivity.this, URLResolver.LaunchType.PUSH_TOP);
                            } else {
                                NavigationManager.popToRoot();
                            }

                        }
                    }
                });
    }
}
