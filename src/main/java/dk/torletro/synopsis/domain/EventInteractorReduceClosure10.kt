/*
 * Stops a single recording as a suspend function over a coroutine scope. The action's asset id and
 * name go to actionButtonUseCase, and the result is folded into user feedback.
 */
package dk.torletro.synopsis.domain

import app.mobile.tv.R
import dk.torletro.synopsis.SynopsisAction
import kotlinx.coroutines.CoroutineScope
import unnamed.ActionButtonUseCase
import unnamed.AppLogger

/** Stops a recording and reports the outcome. */
internal class EventInteractorReduceClosure10(
    private val interactor: EventInteractor,
    private val action: SynopsisAction.StopRecording
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Success reduces the action's side-effect event before sending the stop-recording title.
        // Failure skips the side effect, sends the failed title and logs an exception that wraps
        // the cause with the asset id and name.
        interactor.actionButtonUseCase(ActionButtonUseCase.Params(action.assetId, action.assetName)).fold(
            onSuccess = {
                interactor.reduce(action.sideEffectEvent)
                interactor.sendEpisodeSelected(R.string.NpvrStopRecordingTitle)
            },
            onFailure = { throwable ->
                interactor.sendEpisodeSelected(R.string.NpvrStopRecordingFailedTitle)
                AppLogger.logException(
                    Exception(
                        "Failed to stop recording - assetId = ${action.assetId} - assetName = ${action.assetName}",
                        throwable
                    )
                )
            }
        )
    }
}
