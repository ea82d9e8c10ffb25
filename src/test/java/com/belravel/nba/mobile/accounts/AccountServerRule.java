/*
 * Starts a new account server instance before each test and stops that same instance after it,
 * holding it in server in between.
 */
package com.belravel.nba.mobile.accounts;

import com.afl.afl_port.android.R;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import standin.AccountServer;

/** The account server stand-in, at the app's account_server_url, for the length of a test. */
public class AccountServerRule extends ExternalResource {
    private AccountServer server;

    @Override
    protected void before() throws Throwable {
        server = AccountServer.start(RuntimeEnvironment.getApplication().getString(R.string.account_server_url));
    }

    @Override
    protected void after() {
        server.stop();
    }
}
