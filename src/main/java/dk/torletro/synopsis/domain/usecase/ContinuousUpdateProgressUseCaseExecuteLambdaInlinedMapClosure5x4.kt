/*
 * Turns a flow of VOD playback states into update-progress intents, one intent per state, in
 * upstream order.
 */
package dk.torletro.synopsis.domain.usecase

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.SynopsisIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContinuousUpdateProgressUseCaseExecuteLambdaInlinedMapClosure5x4(
    private val upstream: Flow<SynopsisAction.PlaybackState.VodAsset>,
) : Flow<SynopsisIntent.UpdateProgress> {
    override suspend fun collect(collector: FlowCollector<SynopsisIntent.UpdateProgress>) {
        // Nothing is buffered or dropped; each emit suspends until the downstream collector takes
        // the intent.
        upstream.collect { value ->
            collector.emit(SynopsisIntent.UpdateProgress(value))
        }
    }
}
