/*
 * Defines the closed set of synopsis intents sent as view events, each one carrying exactly one
 * SynopsisAction value of the matching kind.
 */
package dk.torletro.synopsis

import dk.torletro.synopsis.SynopsisAction.ButtonAction
import dk.torletro.synopsis.SynopsisAction.LoadViewState
import dk.torletro.synopsis.SynopsisAction.TextMessage.TextResource
import dk.torletro.synopsis.SynopsisAction.PlaybackState
import dk.torletro.synopsis.SynopsisAction.ReloadViewState
import unnamed.ViewEvent

/**
 * Because the class is sealed, a when over these intents can cover every case without an else
 * branch.
 */
sealed class SynopsisIntent : ViewEvent {

    data class Load(
        val action: LoadViewState
    ) : SynopsisIntent()

    data class Reload(val action: ReloadViewState) : SynopsisIntent()

    data class UpdateProgress(
        val action: PlaybackState
    ) : SynopsisIntent()

    data class UpdateActionButtons(
        val action: ButtonAction
    ) : SynopsisIntent()

    data class ShowMessage(
        val action: TextResource
    ) : SynopsisIntent()
}
