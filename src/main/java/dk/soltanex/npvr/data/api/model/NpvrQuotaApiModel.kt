/*
 * Pairs a whole-number hour quota with the fractional hours already recorded.
 */
package dk.soltanex.npvr.data.api.model

data class NpvrQuotaApiModel(
    val RecordedHoursQuota: Int,
    val CurrentlyRecordedHours: Float
)
