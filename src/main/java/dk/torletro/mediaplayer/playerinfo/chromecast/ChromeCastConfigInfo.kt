/*
 * Groups six configuration strings for casting into one Serializable value object.
 */
package dk.torletro.mediaplayer.playerinfo.chromecast

import java.io.Serializable

data class ChromeCastConfigInfo(
  val apiKey: String,
  val appVersion: String,
  val viewerId: String,
  val drmClientId: String,
  val stsAccessToken: String,
  val scrubbingRule: String
) : Serializable
