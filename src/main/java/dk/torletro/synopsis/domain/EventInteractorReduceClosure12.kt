/*
 * Deletes a recording as a suspend function over a coroutine scope. The asset id, asset name and
 * recording id are passed to analyticsTracker as DeleteRecordingUseCase params. It is the only one
 * of these closures shown that writes a new view state on success.
 */
package dk.torletro.synopsis.domain

import app.mobile.tv.R
import dk.torletro.synopsis.SynopsisAction
import kotlinx.coroutines.CoroutineScope
import unnamed.AppLogger
import unnamed.DeleteRecordingUseCase
import unnamed.SynopsisViewState

/** Deletes a recording, removes it from the view state and reports the outcome. */
internal class EventInteractorReduceClosure12(
    private val interactor: EventInteractor,
    private val action: SynopsisAction.DeleteRecording,
    private val viewState: SynopsisViewState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // On success, three steps run in order. viewStateFlow is first set to addPlayedAsset's
        // result for the captured viewState and the action. Then the side-effect event is reduced
        // and the delete title is sent. On failure the view state is left unchanged, the failed
        // title is sent and the cause is logged with all three ids.
        interactor.analyticsTracker(
            DeleteRecordingUseCase.Params(
                action.assetId,
                action.assetName,
                action.recordingId
            )
        ).fold(
            onSuccess = {
                interactor.viewStateFlow.value = interactor.reducer.addPlayedAsset(viewState, action)
                interactor.reduce(action.sideEffectEvent)
                interactor.sendEpisodeSelected(R.string.NpvrDeleteRecordingTitle)
            },
            onFailure = { throwable ->
                interactor.sendEpisodeSelected(R.string.NpvrDeleteRecordingFailedTitle)
                AppLogger.logException(
                    Exception(
                        "Failed to delete recording - assetId = ${action.assetId} - assetName = ${action.assetName} - recordingId = ${action.recordingId}",
                        throwable
                    )
                )
            }
        )
    }
}
