/*
 * Builds one VodAsset per stored progress value, copying asset id and percentage, converting
 * offsetInMillis to Long, and taking the duration from the run's input rather than from the
 * progress value.
 */
package dk.torletro.synopsis.domain.usecase

import dk.torletro.synopsis.SynopsisAction.PlaybackState.VodAsset
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ContentProgress
import unnamed.ProgressInputData

class MapToVodAssetCollector(
    private val collector: FlowCollector<VodAsset>,
    private val run: ContinuousUpdateProgressUseCase.Params
) : FlowCollector<ContentProgress> {
    override suspend fun emit(value: ContentProgress) {
        val percentage = value.percentage
        // The Duration cast below throws ClassCastException if the run carries another input type.
        collector.emit(
            VodAsset(
                assetId = value.assetId,
                offset = value.offsetInMillis().toLong(),
                percentage = percentage,
                duration = (run.progressInputData as ProgressInputData.Duration).duration
            )
        )
    }
}
