/*
 * Keeps an in-memory map of progress items and signals subscribers whenever new items are stored.
 * `cacheProgress` writes each item under its media path, or under its asset id if it has none,
 * then emits on a shared flow that replays the latest signal to late subscribers. `findProgress`
 * reads the same map and tries the media id before the asset id.
 */
package dk.soltanex.progress

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import unnamed.ContentProgress
import unnamed.ProgressReporter

/**
 * Gets progress for assetId/mediaId keys if available.
 */
class ProgressCache(
    val client: ProgressApiClient,
    val scope: ProgressReporter,
) {
    var currentId: String = ""
    @JvmField
    val progressById = mutableMapOf<String, ContentProgress>()

    /**
     * With replay = 1, a new subscriber to `updates` gets the last signal at once.
     */
    private val updateFlow =
        MutableSharedFlow<Unit>(
            replay = 1,
        )
    val updates: SharedFlow<Unit> = updateFlow

    fun cacheProgress(progressItems: List<ContentProgress>) {
        progressItems.forEach {
            // An item with neither key throws and stops the loop. Items already stored stay in the
            // map. An item with mediaPath "m1" and assetId "a1" is keyed "m1", so
            // `findProgress("a1", null)` misses it.
            progressById[it.mediaPath ?: it.assetId ?: throw IllegalStateException()] = it
        }
        updateFlow.tryEmit(Unit)
    }

    // A given mediaId takes precedence over the assetId
    fun findProgress(assetId: String?, mediaId: String?): ContentProgress? =
        listOfNotNull(mediaId, assetId)
            .mapNotNull { progressById[it] }
            .firstOrNull()
}
