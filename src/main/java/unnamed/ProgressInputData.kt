package unnamed

import dk.torletro.synopsis.SynopsisIntent
import kotlinx.coroutines.flow.Flow

/** What the details page's hero progress follows (ContinuousUpdateProgressUseCase's input). */
sealed class ProgressInputData {
    /** A live or upcoming broadcast from [startTime] to [endTime] (epoch ms): its progress follows the clock. */
    data class Range(val startTime: Long, val endTime: Long) : ProgressInputData()

    /** A stored asset of [duration] ms (for a series its episode to watch): its progress follows the stored progress. */
    data class Duration(val assetId: String, val duration: Long, val seriesEpisodeIds: Set<String> = emptySet()) : ProgressInputData() {
        /** The assets whose progress updates concern the page: the asset and a series' other episodes. */
        val assetIds: Set<String> get() = seriesEpisodeIds + assetId
    }
}

/** The intents that the loaded page's progress sends it (a LoadedViewState's progress events). */
class UpdateProgressEvents(events: Flow<SynopsisIntent>) : Flow<SynopsisIntent> by events
