/*
 * Fetches progress by zipping one getBookmarks request per item type and flattening the
 * OdpUserProgress results into one list, so every request must succeed for the zip to succeed. A
 * success is written to the local DAO under the id. Any failure falls back to the DAO's stored
 * list when that list is non-empty, and otherwise the error passes on; without a DAO nothing is
 * stored and there is no fallback.
 */
package dk.soltanex.progress.api

import dk.soltanex.progress.ProgressApiClient
import io.reactivex.Observable
import io.reactivex.Single
import dk.soltanex.progress.persistence.models.ContentProgressRoomImpl
import unnamed.ContentProgress

/**
 * The progress client on the ODP bookmark API: reads the user's bookmarks of each item type the
 * player saves ("movie", "archive") and saves each progress as a bookmark of its type. The id is
 * the user's, which the API takes from the session.
 */
class OdpProgressApiClient(
    private val service: ProgressOdpService,
    private val cache: unnamed.ProgressDaoLocal? = null,
) : ProgressApiClient {

    /** The user's progress; it is kept in the progress cache, which answers while the service can't be reached. */
    override fun fetchProgress(id: String): Single<List<ContentProgress>> =
        Single.zip(ITEM_TYPES.map { type -> service.getBookmarks(type, FLAVOUR) }) { results ->
            results.flatMap<Any?, ContentProgress> { (it as dk.soltanex.progress.api.models.OdpUserProgress).progresses }
        }
            .doOnSuccess { list -> cache?.insertProgress(id, list.map { ContentProgressRoomImpl(it, id) }) }
            .onErrorResumeNext { error: Throwable ->
                cache?.getProgress(id)?.takeIf { it.isNotEmpty() }?.let { Single.just<List<ContentProgress>>(it) } ?: Single.error(error)
            }

    /**
     * Sends one setBookmark per item, concurrently, and answers true only if every response is
     * successful; an empty list answers true.
     */
    override fun updateState(
        id: String,
        progressList: List<ContentProgress>,
        state: ProgressApiClient.ProgressState,
    ): Single<Boolean> =
        Observable.fromIterable(progressList)
            .flatMapSingle { service.setBookmark(it.assetId, it.assetType, it.offsetInSeconds, FLAVOUR) }
            .all { it.isSuccessful }

    private companion object {
        const val FLAVOUR = "torletro"
        val ITEM_TYPES = listOf("movie", "archive")
    }
}
