/*
 * A two-value enum with no fields or methods of its own.
 */
package com.belravel.common.android.thirdparty;

/** How a user signs in: without an account, or with a club account. */
public enum AuthenticationType {
    ANONYMOUS, BELRAVEL
}
