/*
 * Stand-in for the velmenix player engine (a video renderer that cannot run here; see README, "Stand-ins"):
 * only the members the app calls.
 */
package com.velmenix.android;

/** Receives the token an EmbedTokenGenerator made. */
public interface EmbedTokenGeneratorCallback {
    void setEmbedToken(String token);
}
