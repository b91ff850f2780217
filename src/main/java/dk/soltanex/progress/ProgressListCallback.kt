/*
 * Handles a fetched progress list by reporting it with state NOT_IN_USE, then caching it.
 */
package dk.soltanex.progress

import unnamed.ContentProgress

class ProgressListCallback(
    val cache: ProgressCache,
    val assetId: String,
) : Function1<List<ContentProgress>, Unit> {

    override fun invoke(progressItems: List<ContentProgress>) {
        cache.scope.report(assetId, progressItems, ProgressApiClient.ProgressState.NOT_IN_USE)
        cache.cacheProgress(progressItems)
    }
}
