/*
 * Emits exactly one stored progress value for the asset named in the run parameters, looked up
 * through the use case's progress tracker with no media id, falling back to ContentProgress.Empty
 * when nothing is found.
 */
package dk.torletro.synopsis.domain.usecase

import kotlinx.coroutines.flow.FlowCollector
import unnamed.ContentProgress
import unnamed.ProgressInputData

internal class ContinuousUpdateProgressUseCaseExecuteClosure1x5(
    private val useCase: ContinuousUpdateProgressUseCase,
    private val run: ContinuousUpdateProgressUseCase.Params
) :
    suspend (FlowCollector<ContentProgress>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<ContentProgress>) {
        // The cast throws ClassCastException when the run's input is not a Duration.
        val assetId = (run.progressInputData as ProgressInputData.Duration).assetId
        val progress = useCase.progressTracker.findProgress(assetId = assetId, mediaId = null)
        collector.emit(progress ?: ContentProgress.Empty)
    }
}
