/*
 * Maps each tick to one live progress sample: the tick value itself is ignored, and the repository
 * is asked instead for the progress between the start and end times of the run's Range input.
 */
package dk.torletro.synopsis.domain.usecase

import dk.torletro.synopsis.SynopsisAction.PlaybackState.LiveAsset
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ProgressInputData

class MapToLiveAssetCollector(
    private val collector: FlowCollector<LiveAsset>,
    private val useCase: ContinuousUpdateProgressUseCase,
    private val run: ContinuousUpdateProgressUseCase.Params
) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The cast throws if the run uses another input type; a null progress from the repository
        // becomes 0 percent.
        val live = run.progressInputData as ProgressInputData.Range
        (useCase.repository.getProgress(live.startTime, live.endTime) ?: 0).let { percentage ->
            collector.emit(
                LiveAsset(
                    percentage = percentage,
                    startTime = live.startTime,
                    endTime = live.endTime
                )
            )
        }
    }
}
