/*
 * Declares four share actions for a screen to implement; each takes no arguments and returns
 * nothing.
 */
package com.belravel.common.android.social.twitter;

/** A screen whose content can be shared. */
public interface Shareable {
    void shareOnFacebook();

    void shareInEmail();

    void shareInTextMessage();

    void systemShare();
}
