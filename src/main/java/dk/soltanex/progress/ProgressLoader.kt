/*
 * Passes a fetched progress list through unchanged, storing it in ProgressCache first only while
 * the cache's currentId still equals this loader's user id.
 */
package dk.soltanex.progress

import unnamed.ContentProgress

/** Puts the progress fetched for a user into the cache, unless another user took the cache meanwhile. */
class ProgressLoader(
    private val cache: ProgressCache,
    private val userId: String
) : (List<ContentProgress>) -> List<ContentProgress> {
    override fun invoke(progress: List<ContentProgress>): List<ContentProgress> {
        if (cache.currentId == userId) {
            cache.cacheProgress(progress)
        }
        return progress
    }
}
