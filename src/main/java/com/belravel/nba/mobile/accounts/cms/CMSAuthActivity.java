/*
 * Finishes as soon as it is created. It answers RESULT_OK only when started with EXTRA_LOGOUT set
 * to true, and RESULT_CANCELED otherwise, so a sign-out request always succeeds and any other
 * request is refused.
 */
package com.belravel.nba.mobile.accounts.cms;

import android.app.Activity;
import android.os.Bundle;

/**
 * The CMS sign-in screen. The CMS sign-in service is not rebuilt here (a plain stand-in): signing out always
 * succeeds, signing in is not available. After a sign-in the service would open HiddenSettingsActivity with its
 * response Uri under EXTRA_CMS_AUTH_RESPONSE.
 */
public class CMSAuthActivity extends Activity {
    public static final String EXTRA_CMS_AUTH_RESPONSE = "CMSAuthActivity auth response";
    static final String EXTRA_LOGOUT = "CMSAuthActivity logout";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent flag reads as false.
        setResult(getIntent().getBooleanExtra(EXTRA_LOGOUT, false) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
