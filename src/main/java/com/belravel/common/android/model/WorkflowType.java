/*
 * A plain enum of four constants with no fields or behaviour of its own.
 */
package com.belravel.common.android.model;

/**
 * The sign-in workflows the account server configures.
 */
public enum WorkflowType {
    TICKETMASTER, TICKETMASTER_REGISTER, ANONYMOUS, BELRAVEL_LOGIN
}
