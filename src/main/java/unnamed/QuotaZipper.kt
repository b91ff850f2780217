/*
 * Keeps the quota row's id and hours and sets its count to the list's size, so three recordings
 * give a count of 3.
 */
package unnamed

import io.reactivex.functions.BiFunction

/** The quota with the number of the user's recordings. */
class QuotaZipper(private val kind: Int) : BiFunction<List<*>, NpvrQuotaRoomModel, NpvrQuotaRoomModel> {
    override fun apply(recordings: List<*>, quota: NpvrQuotaRoomModel) =
        NpvrQuotaRoomModel(quota.id, quota.recordedHoursQuota, quota.currentlyRecordedHours, recordings.size)
}
