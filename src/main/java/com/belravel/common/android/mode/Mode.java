/*
 * Immutable description of one mode: app id and name, base, cards and ad server URLs, titlebar
 * logo URL, and whether it is the default or hidden. getName returns appName.
 */
package com.belravel.common.android.mode;

/**
 * One app mode: the app id and the servers it reads from.
 */
public class Mode {
    public final String appId;
    public final String appName;
    public final String baseUrl;
    public final String cardsUrl;
    public final String adServerUrl;
    public final String titlebarLogoUrl;
    public final boolean isDefault;
    public final boolean isHidden;

    public Mode(String appId, String appName, String baseUrl, String cardsUrl, String adServerUrl,
                String titlebarLogoUrl, boolean isDefault, boolean isHidden) {
        this.appId = appId;
        this.appName = appName;
        this.baseUrl = baseUrl;
        this.cardsUrl = cardsUrl;
        this.adServerUrl = adServerUrl;
        this.titlebarLogoUrl = titlebarLogoUrl;
        this.isDefault = isDefault;
        this.isHidden = isHidden;
    }

    public String getName() {
        return appName;
    }

    public String getTitlebarLogoUrl() {
        return titlebarLogoUrl;
    }
}
