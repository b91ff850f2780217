/*
 * Sets the cache's current id to the fixed user id every time it is invoked, even for an empty
 * list.
 */
package unnamed

import dk.soltanex.progress.ProgressCache

/** The progress fetched for a user makes that user the one the progress cache holds. */
class ProgressUserIdHandler(
    private val cache: ProgressCache,
    private val userId: String
) : (List<ContentProgress>) -> kotlin.Unit {
    override fun invoke(progress: List<ContentProgress>) {
        cache.currentId = userId

    }
}
