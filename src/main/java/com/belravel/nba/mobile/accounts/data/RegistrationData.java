/*
 * Collects the sign-up form through setters, after the sign-in type is fixed at construction; each
 * field stays null until its setter runs.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;

/** A new account: who registers, and how they will sign in. */
public class RegistrationData {
    private final AuthenticationType type;
    /**
     * The setters store whatever they receive, including empty strings, without any checks.
     */
    private String first;
    private String last;
    private String email;
    private String password;

    public RegistrationData(AuthenticationType type) {
        this.type = type;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
