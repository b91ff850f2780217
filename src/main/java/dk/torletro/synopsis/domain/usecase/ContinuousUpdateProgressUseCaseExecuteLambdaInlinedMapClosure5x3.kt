/*
 * Turns a flow of stored ContentProgress values into VodAsset samples: collecting it collects the
 * upstream and hands each value to MapToVodAssetCollector along with the run parameters that
 * supply the duration.
 */
package dk.torletro.synopsis.domain.usecase

import dk.torletro.synopsis.SynopsisAction.PlaybackState.VodAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ContentProgress

class ContinuousUpdateProgressUseCaseExecuteLambdaInlinedMapClosure5x3(
    private val upstream: Flow<ContentProgress>,
    private val run: ContinuousUpdateProgressUseCase.Params
) :
    Flow<VodAsset> {
    override suspend fun collect(collector: FlowCollector<VodAsset>) {
        upstream.collect(MapToVodAssetCollector(collector, run))
    }
}
