/*
 * Wraps a RecordingRepository so that api.getPvrQuota() forwards straight to its getQuota,
 * including that call's cache fallback and error mapping.
 */
package unnamed

import dk.soltanex.npvr.data.api.model.NpvrQuotaApiModel
import io.reactivex.Single

/** The recordings service's quota call as the start's quota check makes it: the recordings repository's. */
class PvrClient(repository: RecordingRepository) {
    @JvmField
    val api = Api(repository)

    class Api(private val repository: RecordingRepository) {
        fun getPvrQuota(): Single<NpvrQuotaApiModel> = repository.getQuota()
    }
}
