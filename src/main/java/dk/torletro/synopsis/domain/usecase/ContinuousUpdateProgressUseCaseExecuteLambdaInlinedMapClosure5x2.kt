/*
 * Wraps a flow of LiveAsset samples so each one reaches downstream inside an UpdateProgress intent
 * via MapToPlaybackEventCollector; the upstream is collected only when this flow is collected.
 */
package dk.torletro.synopsis.domain.usecase

import dk.torletro.synopsis.SynopsisAction.PlaybackState.LiveAsset
import dk.torletro.synopsis.SynopsisIntent.UpdateProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContinuousUpdateProgressUseCaseExecuteLambdaInlinedMapClosure5x2(
    private val upstream: Flow<LiveAsset>
) :
    Flow<UpdateProgress> {
    override suspend fun collect(collector: FlowCollector<UpdateProgress>) {
        upstream.collect(MapToPlaybackEventCollector(collector))
    }
}
