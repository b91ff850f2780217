/*
 * Pairs common playback data with Chromecast-specific data so both travel as one
 * PlaybackInformation.Data value.
 */
package dk.torletro.mediaplayer.playerinfo.chromecast

import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation

/**
 * Unlike the two data classes, this class compares and hashes by reference.
 */
class ChromeCastPlayerPlaybackInfo(
  val commonPlaybackInfo: CommonPlaybackInfo,
  val chromeCastPlaybackInfo: ChromeCastPlaybackInfo
) : PlaybackInformation.Data
