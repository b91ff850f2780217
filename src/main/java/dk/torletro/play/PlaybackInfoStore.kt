package dk.torletro.play

import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo

/** The controls' store of the playback info that they play. */
interface PlaybackInfoStore {
    /** The playback info stored, or null before any is. */
    fun get(): CommonPlaybackInfo?
}
