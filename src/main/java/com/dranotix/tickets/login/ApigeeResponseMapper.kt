/*
 * Turns an Apigee configuration into login configurations for two backends, host and archtics.
 * Each builder reads that backend's federated credentials, using an empty string whenever any link
 * in the null-safe chain is missing. Both builders take the base uwdKey as the UI config file URL.
 */
package com.dranotix.tickets.login

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.tickets.login.config.TMLoginConfiguration

class ApigeeResponseMapper {

  /**
   * Only this builder sets the launch action type and URL; it passes no API key, filters or entity
   * type.
   */
  fun buildHostTMLoginConfiguration(configuration: TMApigeeConfig): TMLoginConfiguration {
    return TMLoginConfiguration(
      consumerKey = configuration.federated?.host?.consumerKey.orEmpty(),
      consumerSecret = configuration.federated?.host?.consumerSecret.orEmpty(),
      redirectUrl = configuration.federated?.host?.redirectURL.orEmpty(),
      sdkUIConfigFileURL = configuration.base.uwdKey.orEmpty(),
      launchActionType = configuration.launchAction?.typeOfLaunchActionUrlViewer.orEmpty(),
      launchActionUrl = configuration.launchAction?.webviewURL.orEmpty())
  }

  fun buildArchticsTMLoginConfiguration(
    configuration: TMApigeeConfig, teamName: String
  ): TMLoginConfiguration {
    // Venue and attraction filters are joined with a comma and a space, so [12, 34] becomes "12,
    // 34". An absent filter stays null rather than empty. The team name is passed through as the
    // entity type.
    return TMLoginConfiguration(
      consumerKey = configuration.federated?.archtics?.consumerKey.orEmpty(),
      consumerSecret = configuration.federated?.archtics?.consumerSecret.orEmpty(),
      redirectUrl = configuration.federated?.archtics?.redirectURL.orEmpty(),
      sdkUIConfigFileURL = configuration.base.uwdKey.orEmpty(),
      microFeConfigApiKey = configuration.federated?.archtics?.apiKey.orEmpty(),
      venueId = configuration.base.venueIdFilter?.joinToString(", "),
      attractionIds = configuration.base.attractionIdFilter?.joinToString(", "),
      entityType = teamName)
  }
}
