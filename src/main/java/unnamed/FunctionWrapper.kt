/*
 * apply wraps the save in a Single, so nothing is stored until it is subscribed; it then emits the
 * same quota, or fails with whatever save throws.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

/** Keeps the quota in the recordings repository's quota store, and hands it on. */
class FunctionWrapper(private val kind: Int, private val repository: RecordingRepository) :
    Function<NpvrQuotaRoomModel, Single<NpvrQuotaRoomModel>> {
    override fun apply(quota: NpvrQuotaRoomModel): Single<NpvrQuotaRoomModel> =
        Single.fromCallable { repository.quotaStore.save(quota); quota }
}
