/*
 * Gson model of the per-team login configuration: client settings for two federated sign-ins, base
 * settings and a launch action. Every field may be null except base, which defaults to an empty
 * Base when the object is built in Kotlin without it.
 */
package com.dranotix.authenticationsdk

import com.google.gson.annotations.SerializedName

/**
 * The login configuration served for a team: federated host/Archtics client settings, base
 * settings and the launch action.
 */
class TMApigeeConfig(
    @SerializedName("federated") val federated: Federated? = null,
    @SerializedName("base") val base: Base = Base(),
    @SerializedName("launchAction") val launchAction: LaunchAction? = null
) {
    /**
     * Either nested client may be absent, and then its field stays null.
     */
    class Federated(
        @SerializedName("host") val host: Host? = null,
        @SerializedName("archtics") val archtics: Archtics? = null
    )

    class Host(
        @SerializedName("consumerKey") val consumerKey: String? = null,
        @SerializedName("consumerSecret") val consumerSecret: String? = null,
        @SerializedName("redirectURL") val redirectURL: String? = null
    )

    class Archtics(
        @SerializedName("consumerKey") val consumerKey: String? = null,
        @SerializedName("consumerSecret") val consumerSecret: String? = null,
        @SerializedName("redirectURL") val redirectURL: String? = null,
        @SerializedName("apiKey") val apiKey: String? = null
    )

    /**
     * The filters are raw lists, so Gson fills them with its default element types: a JSON number
     * 123 becomes the Double 123.0.
     */
    class Base(
        @SerializedName("uwdKey") val uwdKey: String? = null,
        @SerializedName("venueIdFilter") val venueIdFilter: List<*>? = null,
        @SerializedName("attractionIdFilter") val attractionIdFilter: List<*>? = null
    )

    class LaunchAction(
        @SerializedName("typeOfLaunchActionUrlViewer") val typeOfLaunchActionUrlViewer: String? = null,
        @SerializedName("webviewURL") val webviewURL: String? = null
    )
}
