/*
 * Takes a boolean save result and, only when it is true, puts the progress into the cache's map
 * under the asset id, replacing any earlier entry. A false result changes nothing.
 */
package unnamed

import dk.soltanex.progress.ProgressCache
import io.reactivex.functions.Consumer

/** Keeps a saved progress in the cache once the server has taken it (the failure path is ProgressValueSetter). */
class ProgressFailureHandler(
    private val cache: ProgressCache,
    private val assetId: String,
    private val progress: ContentProgress,
) : Consumer<Boolean> {
    override fun accept(saved: Boolean) {
        if (saved) cache.progressById[assetId] = progress
    }
}
