/*
 * Reads the sign-up form on tap into a RegistrationData and submits it on the io scheduler,
 * handling the answer on the main thread. The observable's item is an error response, and null
 * counts as success. An error shows a popup and keeps the screen open. Success finishes with
 * RESULT_OK, the registration result code, and the credentials the caller passed in.
 */
package com.belravel.nba.mobile.accounts.register;

import android.content.Intent;
import android.widget.EditText;

import com.afl.afl_port.android.R;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.SSOResultCode;
import com.belravel.nba.mobile.accounts.YCLoginActivity;
import com.belravel.nba.mobile.accounts.data.RegistrationData;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Creates a club account for a registration workflow; success returns RESULT_OK with
 * THIRD_PARTY_YC_REGISTRATION_SUCCESS and the third-party credentials it was given.
 */
public class YCRegisterAccountActivity extends YinzMenuActivity {
    public static final String EXTRA_WORKFLOW = "belravel registration workflow";
    public static final String EXTRA_CREDENTIALS = "belravel registration workflow third party credentials";
    public static final String EXTRA_RESULT_CREDENTIALS = "YC SSO third party service auth credentials";

    @Override
    protected void populateViews() {
        setContentView(R.layout.afl_onboarding_singup);
        findViewById(R.id.create_button).setOnClickListener(v -> {
            // Each tap builds a fresh RegistrationData with the BELRAVEL type, whichever workflow
            // started the screen.
            RegistrationData data = new RegistrationData(AuthenticationType.BELRAVEL);
            data.setFirst(text(R.id.first_name));
            data.setLast(text(R.id.last_name));
            data.setEmail(text(R.id.email_address));
            data.setPassword(text(R.id.create_password));
            BelravelAccountManager.getRegisterTicketmasterUserResponseObservable(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(error -> {
                        // A non-null item means the server refused the request; the screen stays
                        // open, so the user can correct the form and submit again.
                        if (error != null) {
                            Popup.popup(this, error.errorTitle, error.errorMessage);
                            return;
                        }
                        // The result code is sent by name under the login screen's
                        // EXTRA_RESULT_CODE key, so both screens' results read the same way. The
                        // credentials are copied from the starting intent, and are null if none
                        // were given.
                        setResult(RESULT_OK, new Intent()
                                .putExtra(YCLoginActivity.EXTRA_RESULT_CODE, SSOResultCode.THIRD_PARTY_YC_REGISTRATION_SUCCESS.name())
                                .putExtra(EXTRA_RESULT_CREDENTIALS, getIntent().getSerializableExtra(EXTRA_CREDENTIALS)));
                        finish();
                    });
        });
    }

    /**
     * Reads an EditText's current text; the id must name an EditText in this layout, or the cast
     * throws.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }
}
