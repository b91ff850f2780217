/*
 * Two Play API error handlers, passed where a function of the exception is expected. The status
 * report handler only logs the refusal with its kind, and the still-playing handler logs and then
 * stops playback through the reporter.
 */
package unnamed

import dk.torletro.mediaplayer.exoplayer.PlaybackInfoReporter
import dk.torletro.player.service.domain.PlayApiException

/** Gets a Play API status report's client error; [kind] names the report in the log. */
class StatusReportCallback(private val kind: Int) : (PlayApiException) -> kotlin.Unit {
    override fun invoke(error: PlayApiException) {
        AppLogger.e(error, "Status report $kind refused")
    }
}

/** A still-playing report that the Play API refuses (the session is gone) ends the stream. */
class StillPlayingCallback(private val reporter: PlaybackInfoReporter) : (PlayApiException) -> kotlin.Unit {
    override fun invoke(error: PlayApiException) {
        AppLogger.e(error, "Still playing refused")
        reporter.stopPlayback()
    }
}
