/*
 * Stand-in for Google IMA (com.google.ads.interactivemedia.v3, not served by any registry; an ad service): only
 * the members the app calls. No ad server is reached.
 */
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

/** The ads of one request: their cue points in seconds (-1: after the content). */
public class AdsManager {
    private final List<Float> cuePoints;

    public AdsManager(List<Float> cuePoints) {
        this.cuePoints = cuePoints;
    }

    public List<Float> getAdCuePoints() {
        return cuePoints;
    }
}
