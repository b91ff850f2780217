/*
 * Describes one item to cast, with display URLs, duration, licence token, optional ids, service,
 * play type and casting configuration.
 */
package dk.torletro.mediaplayer.playerinfo.chromecast

import dk.torletro.mediaplayer.playerinfo.MediaType
import java.io.Serializable

/**
 * urlId and seasonId default to null, and supportsSeek defaults to true, so callers may omit them.
 */
data class ChromeCastPlaybackInfo(
  val channelUrl: String,
  val channelLogoUrl: String,
  val coverUrl: String,
  val duration: Long,
  val mediaSubtitle: String,
  val licenseToken: String,
  val urlId: String? = null,
  val seasonId: String? = null,
  val supportsSeek: Boolean = true,
  val serviceName: MediaType,
  val playType: ChromecastPlayType,
  val configInfo: ChromeCastConfigInfo
) : Serializable
