/*
 * Declares the calls that identify the account and that open, annotate and end a playback session.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer
import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo

/**
 * Audience measurement of the app (AgamaEventReporter): the account ids of the logged-in user and
 * the playback sessions.
 */
interface EventReporter {
    fun saveAccountIds(personaId: String, individualId: String, tvSik: String, legacyFlag: Boolean?)

    fun openSession(exoPlayer: ExoPlayer, commonPlaybackInfo: CommonPlaybackInfo, url: String?)

    fun reportSessionProgram(startDate: Long, assetId: String, assetName: String, endDate: Long)

    fun endSession()

    /**
     * A single shared slot; it is null until an implementation assigns it.
     */
    companion object {
        /** The reporter that was created last (AgamaEventReporter sets it). */
        @JvmStatic
        var instance: EventReporter? = null
    }
}
