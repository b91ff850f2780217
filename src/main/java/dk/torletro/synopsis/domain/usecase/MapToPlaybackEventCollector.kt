/*
 * Forwards every live sample downstream wrapped in an UpdateProgress intent; each emit suspends
 * for as long as the downstream collector does.
 */
package dk.torletro.synopsis.domain.usecase

import dk.torletro.synopsis.SynopsisAction.PlaybackState.LiveAsset
import dk.torletro.synopsis.SynopsisIntent.UpdateProgress
import kotlinx.coroutines.flow.FlowCollector

class MapToPlaybackEventCollector(
    private val collector: FlowCollector<UpdateProgress>
) :
    FlowCollector<LiveAsset> {
    override suspend fun emit(value: LiveAsset) {
        return collector.emit(UpdateProgress(value))
    }
}
