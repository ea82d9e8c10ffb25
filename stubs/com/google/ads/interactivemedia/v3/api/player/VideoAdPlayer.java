/*
 * Stand-in for Google IMA (com.google.ads.interactivemedia.v3, not served by any registry; an ad service): only
 * the members the app calls. No ad server is reached.
 */
package com.google.ads.interactivemedia.v3.api.player;

/** The player that plays the ads (the video view's). */
public interface VideoAdPlayer {
    void playAd();

    void pauseAd();

    void stopAd();
}
