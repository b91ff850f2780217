package dk.soltanex.progress

import io.reactivex.Single as AsyncResult
import unnamed.ContentProgress

/**
 * Fetches and reports progress lists per id; both calls return an AsyncResult rather than
 * blocking.
 */
interface ProgressApiClient {
    fun fetchProgress(id: String): AsyncResult<List<ContentProgress>>
    fun updateState(id: String, progressList: List<ContentProgress>, state: ProgressState): AsyncResult<Boolean>
    enum class ProgressState {
        PLAYING,
        STOPPED,
        NOT_IN_USE
    }
}
