/*
 * Reads return the cached rows, and inserts replace them by kind. getQuota's answer is nullable,
 * so callers must handle the case where no quota is stored.
 */
package unnamed

/**
 * The recordings cache (NpvrDatabase.getNpvrDao()): the user's recordings with their programs, the
 * series recorded as series, and the recording quota, as the recordings service last gave them.
 */
interface NpvrDao {
    fun getRecordings(): List<NpvrRecordingRoom>

    /** Replaces the stored recordings. */
    fun insertRecordings(recordings: List<NpvrRecordingRoom>)

    fun getSeriesIds(): List<String>

    /** Replaces the stored series. */
    fun insertSeries(seriesIds: List<String>)

    fun getQuota(): NpvrQuotaRoomModel?

    fun setQuota(quota: NpvrQuotaRoomModel)
}
