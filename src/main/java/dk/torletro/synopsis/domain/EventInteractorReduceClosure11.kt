/*
 * Stops a series recording as a suspend function over a coroutine scope. The series channel id and
 * asset name are passed positionally to programEpisodeUseCase. The result decides which message is
 * sent and whether the side-effect event runs.
 */
package dk.torletro.synopsis.domain

import app.mobile.tv.R
import dk.torletro.synopsis.SynopsisAction
import kotlinx.coroutines.CoroutineScope
import unnamed.AppLogger
import unnamed.ProgramEpisodeUseCase

/** Stops a series recording and reports the outcome. */
internal class EventInteractorReduceClosure11(
    private val interactor: EventInteractor,
    private val action: SynopsisAction.StopSeriesRecording
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The params take the series channel id first and the asset name second, so swapping them
        // changes the request. On success the side-effect event is reduced, then the stop-series
        // title is sent. On failure only the failed title is sent, and the cause is logged with
        // both values.
        interactor.programEpisodeUseCase(
            ProgramEpisodeUseCase.Params(
                action.seriesChannelId,
                action.assetName
            )
        ).fold(
            onSuccess = {
                interactor.reduce(action.sideEffectEvent)
                interactor.sendEpisodeSelected(R.string.NpvrStopSeriesRecordingTitle)
            },
            onFailure = { throwable ->
                interactor.sendEpisodeSelected(R.string.NpvrStopSeriesRecordingFailedTitle)
                AppLogger.logException(
                    Exception(
                        "Failed to stop series recording - assetName = ${action.assetName} - seriesChannelId = ${action.seriesChannelId}",
                        throwable
                    )
                )
            }
        )
    }
}
