/*
 * A holder with one public field, url, filled from the signing service's answer.
 */
package com.belravel.nba.mobile.token;

/** The URL-signing service's answer: {"url": "<the signed URL>"}. */
public class SignedUrl {
    public String url;
}
