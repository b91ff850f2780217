/*
 * Reads and writes the cached quota row when a cache is given; with a null cache, observeQuota
 * emits nothing and save does nothing. Flowable.defer reads the cache on each subscription rather
 * than once at creation. Source loads the recordings list through the repository's loadRecordings.
 */
package unnamed

import dk.soltanex.npvr.data.api.model.NpvrRecordingApiModel
import io.reactivex.Flowable
import io.reactivex.Single

/** The recordings quota kept in the recordings cache, and its source: the user's recordings, whose number it counts. */
class QuotaStore(private val cache: NpvrDao?, @JvmField val source: Source) {
    /** The stored quota; nothing while none is stored. */
    fun observeQuota(): Flowable<NpvrQuotaRoomModel> = Flowable.defer { Flowable.fromIterable(listOfNotNull(cache?.getQuota())) }

    fun save(quota: NpvrQuotaRoomModel) {
        cache?.setQuota(quota)
    }

    class Source(private val repository: RecordingRepository) {
        fun fetch(): Single<List<NpvrRecordingApiModel>> = repository.loadRecordings()
    }
}
