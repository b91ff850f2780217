package dk.soltanex.progress

import io.reactivex.Single
import unnamed.ContentProgress

/**
 * Fetches and reports progress lists per id; both calls return a Single rather than
 * blocking.
 */
interface ProgressApiClient {
    fun fetchProgress(id: String): Single<List<ContentProgress>>
    fun updateState(id: String, progressList: List<ContentProgress>, state: ProgressState): Single<Boolean>
    enum class ProgressState {
        PLAYING,
        STOPPED,
        NOT_IN_USE
    }
}
