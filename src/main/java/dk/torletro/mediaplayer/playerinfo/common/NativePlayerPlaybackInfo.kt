/*
 * Bundles the shared playback details with optional smart-TV extras into one
 * PlaybackInformation.Data value; the extras default to null.
 */
package dk.torletro.mediaplayer.playerinfo.common

import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.smarttv.SmartTvPlaybackInfo

data class NativePlayerPlaybackInfo(
    val commonPlaybackInfo: CommonPlaybackInfo,
    val tvPlaybackInfo: SmartTvPlaybackInfo? = null
) : PlaybackInformation.Data
