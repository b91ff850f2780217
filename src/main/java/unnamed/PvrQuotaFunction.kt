/*
 * Maps the service's quota answer to a cache row: id 0, the hours allowed and the hours used
 * copied over, and a recording count of 0, which QuotaZipper replaces with a list's size.
 */
package unnamed

import dk.soltanex.npvr.data.api.model.NpvrQuotaApiModel
import io.reactivex.functions.Function

/** The service's quota as the recordings cache keeps it; the number of recordings is counted apart. */
class PvrQuotaFunction(private val kind: Int, private val client: PvrClient) : Function<NpvrQuotaApiModel, NpvrQuotaRoomModel> {
    override fun apply(quota: NpvrQuotaApiModel) =
        NpvrQuotaRoomModel(0, quota.RecordedHoursQuota, quota.CurrentlyRecordedHours, 0)
}
