/*
 * Turns a PlayApiException into a concurrency-typed error event for the player's listener, then
 * clears the player's stream session; any other input type makes the cast throw
 * ClassCastException.
 */
package unnamed

import dk.torletro.mediaplayer.ErrorType
import dk.torletro.mediaplayer.exoplayer.PlaybackInfoReporter
import dk.torletro.player.service.domain.PlayApiException

class PlaybackErrorHandler(val player: PlaybackInfoReporter) : Function1<Any?, Any?> {
    override operator fun invoke(input: Any?): Any? {
        val error = input as PlayApiException
        val listener = player.eventListener
        if (listener != null) {
            val type = ErrorType.CONCURRENCY
            val errorCode = error.playApiError.errorCode
            val errorTitle = error.playApiError.errorTitle
            val errorMessage = error.playApiError.errorMessage
            listener.invoke(PlayerEvent.Error(error, errorMessage, errorTitle, errorCode, type))
        }
        // The session is cleared whether or not a listener was set.
        player.streamSession.set(null)
        return Unit
    }
}
