/*
 * Builds an e-mail and password sign-in screen from the intent's workflow and link flag, then on
 * tap sends the credentials through BelravelAccountManager. The observable is subscribed on the io
 * scheduler and observed on the main thread, so both callbacks can touch views. Success maps the
 * link flag and workflow type to an SSOResultCode and finishes with RESULT_OK. Failure leaves the
 * screen open and shows the server's message.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.afl.afl_port.android.R;
import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sign-in for a workflow (extra EXTRA_WORKFLOW), or account linking (EXTRA_IS_LINK_ACCOUNT): e-mail and password
 * go to the account server; success returns RESULT_OK with the SSOResultCode name under EXTRA_RESULT_CODE.
 */
public class YCLoginActivity extends YinzMenuActivity {
    public static final String EXTRA_WORKFLOW = "LoginActivity workflow config";
    public static final String EXTRA_IS_LINK_ACCOUNT = "Login Activity is link account";
    public static final String EXTRA_RESULT_CODE = "YC SSO auth result code";

    @Override
    protected void populateViews() {
        setContentView(R.layout.yc_login_activity);
        SSOConfigData.Workflow workflow = (SSOConfigData.Workflow) getIntent().getSerializableExtra(EXTRA_WORKFLOW);
        // A missing workflow extra falls back to BELRAVEL_LOGIN, so the screen also works when
        // started with no extras.
        WorkflowType type = workflow == null ? WorkflowType.BELRAVEL_LOGIN : workflow.type;
        boolean link = getIntent().getBooleanExtra(EXTRA_IS_LINK_ACCOUNT, false);
        setTitle(link ? R.string.yc_login_link_title : R.string.yc_login_title);
        // Only a workflow with a "login" step replaces the layout's description text; otherwise
        // the inflated text stays.
        SSOConfigData.WorkflowStepConfig login = workflow == null ? null : workflow.getStepConfig("login");
        if (login != null) {
            ((TextView) findViewById(R.id.yc_login_text)).setText(login.description);
        }
        TextView error = findViewById(R.id.yc_login_error);
        findViewById(R.id.yc_login_button).setOnClickListener(v -> {
            showSpinner();
            // The fields are read when the button is tapped, not at setup, so the values typed
            // last are the ones sent.
            BelravelAccountManager.getLoginObservable(type,
                            ((EditText) findViewById(R.id.yc_login_email)).getText().toString(),
                            ((EditText) findViewById(R.id.yc_login_password)).getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(session -> {
                        hideSpinner();
                        // Linking takes precedence, so a link request always reports
                        // LINK_ACCOUNT_SUCCESS. Otherwise one third-party workflow type reports
                        // THIRD_PARTY_LOGIN_SUCCESS, and every other type, including the default,
                        // reports YC_LOGIN_SUCCESS.
                        SSOResultCode code = link ? SSOResultCode.LINK_ACCOUNT_SUCCESS
                                : type == WorkflowType.TICKETMASTER ? SSOResultCode.THIRD_PARTY_LOGIN_SUCCESS
                                : SSOResultCode.YC_LOGIN_SUCCESS;
                        // The code travels as its name string, so the caller receives a String
                        // under EXTRA_RESULT_CODE, not the enum.
                        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_CODE, code.name()));
                        finish();
                    }, failure -> {
                        hideSpinner();
                        // No result is set and the activity stays open, so the user can correct
                        // the fields and tap again.
                        error.setText(BelravelAccountManager.errorOf(failure).errorMessage);
                    });
        });
    }
}
