/*
 * A flow of live progress samples driven by a tick flow: collecting it collects the upstream ticks
 * and routes each tick through MapToLiveAssetCollector, which emits one LiveAsset per tick.
 */
package dk.torletro.synopsis.domain.usecase

import dk.torletro.synopsis.SynopsisAction.PlaybackState.LiveAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContinuousUpdateProgressUseCaseExecuteLambdaInlinedMapClosure5x1(
    private val upstream: Flow<Int>,
    private val useCase: ContinuousUpdateProgressUseCase,
    private val run: ContinuousUpdateProgressUseCase.Params
) :
    Flow<LiveAsset> {
    override suspend fun collect(collector: FlowCollector<LiveAsset>) {
        upstream.collect(MapToLiveAssetCollector(collector, useCase, run))
    }
}
