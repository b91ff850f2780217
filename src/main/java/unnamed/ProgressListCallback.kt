/*
 * Callback that passes each received progress list straight to ProgressCache.cacheProgress.
 */
package unnamed

import dk.soltanex.progress.ProgressCache

class ProgressListCallback(val handler: ProgressCache) : Function1<List<ProgressModel>, Unit> {

    override fun invoke(progressList: List<ProgressModel>) {
        handler.cacheProgress(progressList)
    }
}
