/*
 * Exception that carries a PlayApiError and uses its errorMessage as message.
 */
package dk.torletro.player.service.domain

class PlayApiException(
    val playApiError: PlayApiError
) : Exception(playApiError.errorMessage)
