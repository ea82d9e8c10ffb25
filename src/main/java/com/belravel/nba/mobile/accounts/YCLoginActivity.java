package com.belravel.nba.mobile.accounts;

import android.widget.TextView;

import com.afl.afl_port.android.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;

/**
 * Sign-in for a workflow (extra EXTRA_WORKFLOW), or account linking (EXTRA_IS_LINK_ACCOUNT).
 */
public class YCLoginActivity extends YinzMenuActivity {
    public static final String EXTRA_WORKFLOW = "LoginActivity workflow config";
    public static final String EXTRA_IS_LINK_ACCOUNT = "Login Activity is link account";

    @Override
    protected void populateViews() {
        setContentView(R.layout.yc_login_activity);
        SSOConfigData.Workflow workflow = (SSOConfigData.Workflow) getIntent().getSerializableExtra(EXTRA_WORKFLOW);
        TextView text = findViewById(R.id.yc_login_text);
        text.setText(getString(R.string.yc_login_unavailable, workflow == null ? "" : workflow.type.name()));
        setTitle(getIntent().getBooleanExtra(EXTRA_IS_LINK_ACCOUNT, false)
                ? R.string.yc_login_link_title : R.string.yc_login_title);
    }
}
