/*
 * Deletes a series recording as a suspend function over a coroutine scope. The series channel id
 * and asset name are passed to errorHandler as DeleteSeriesRecordingUseCase params, and the result
 * becomes user feedback.
 */
package dk.torletro.synopsis.domain

import app.mobile.tv.R
import dk.torletro.synopsis.SynopsisAction
import kotlinx.coroutines.CoroutineScope
import unnamed.AppLogger
import unnamed.DeleteSeriesRecordingUseCase

/** Deletes a series recording and reports the outcome. */
internal class EventInteractorReduceClosure13(
    private val interactor: EventInteractor,
    private val action: SynopsisAction.DeleteSeriesRecording
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A successful call reduces the action's side-effect event, then sends the delete-series
        // title. A failed call sends only the failed title and logs an exception carrying the
        // asset name and series channel id, with the original throwable as its cause.
        interactor.errorHandler(
            DeleteSeriesRecordingUseCase.Params(
                action.seriesChannelId,
                action.assetName
            )
        ).fold(
            onSuccess = {
                interactor.reduce(action.sideEffectEvent)
                interactor.sendEpisodeSelected(R.string.NpvrDeleteSeriesRecordingTitle)
            },
            onFailure = { throwable ->
                interactor.sendEpisodeSelected(R.string.NpvrDeleteSeriesRecordingFailedTitle)
                AppLogger.logException(
                    Exception(
                        "Failed to delete series recording - assetName = ${action.assetName} - seriesChannelId = ${action.seriesChannelId}",
                        throwable
                    )
                )
            }
        )
    }
}
