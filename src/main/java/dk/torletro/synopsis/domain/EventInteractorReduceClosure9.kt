/*
 * Requests a series recording through the interactor's navigation gateway, using the action's
 * series channel id and asset name, then reports a started or failed title string through the
 * interactor.
 */
package dk.torletro.synopsis.domain

import dk.torletro.synopsis.SynopsisAction
import kotlinx.coroutines.CoroutineScope
import unnamed.Logger
import unnamed.SeriesRecordingRequest
import yiuo.mobile.tv.R

internal class EventInteractorReduceClosure9(
    private val interactor: EventInteractor,
    private val series: SynopsisAction.RecordProgramSeries
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = interactor.navigationGateway.execute(SeriesRecordingRequest.Params(series.seriesChannelId, series.assetName))
        val error = result.exceptionOrNull()
        if (error == null) {
            interactor.reduce(series.sideEffectEvent)
            interactor.sendEpisodeSelected(R.string.NpvrRecordSeriesStartedTitle)
        } else {
            // On failure the side-effect event is skipped and the failed title is sent before the
            // wrapped error is logged.
            interactor.sendEpisodeSelected(R.string.NpvrRecordSeriesStartedFailedTitle)
            Logger.d(Exception("Failed to record program series - assetName = ${series.assetName} - seriesChannelId = ${series.seriesChannelId}}", error))
        }
    }
}
