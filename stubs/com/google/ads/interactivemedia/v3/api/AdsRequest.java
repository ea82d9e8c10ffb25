/*
 * Stand-in for Google IMA (com.google.ads.interactivemedia.v3, not served by any registry; an ad service): only
 * the members the app calls. No ad server is reached.
 */
package com.google.ads.interactivemedia.v3.api;

public class AdsRequest {
    private String adTagUrl;

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public String getAdTagUrl() {
        return adTagUrl;
    }
}
