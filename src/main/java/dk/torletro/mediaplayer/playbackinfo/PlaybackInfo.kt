/*
 * Serializable value holding the stream URL, channel name and id, options and player content type.
 */
package dk.torletro.mediaplayer.playbackinfo

import java.io.Serializable

data class PlaybackInfo(
  val streamUrl: String,
  val channelName: String,
  val channelId: Int,
  val options: Set<String>,
  val playerContentType: String
) : Serializable
