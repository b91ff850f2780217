/*
 * A recording-quota snapshot with equality, hashing and text built from all four fields.
 */
package unnamed

class NpvrQuotaRoomModel(
    val id: Long,
    val recordedHoursQuota: Int,
    val currentlyRecordedHours: Float,
    val numberOfRecordings: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NpvrQuotaRoomModel) return false

        if (id != other.id) return false
        if (recordedHoursQuota != other.recordedHoursQuota) return false
        // Uses Float.compareTo rather than ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which agrees with Float.hashCode below.
        if (currentlyRecordedHours.compareTo(other.currentlyRecordedHours) != 0) return false
        if (numberOfRecordings != other.numberOfRecordings) return false

        return true
    }

    /**
     * Equal models always give equal hashes, because every field that equals compares is folded in
     * with the factor 31.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + recordedHoursQuota
        result = 31 * result + currentlyRecordedHours.hashCode()
        result = 31 * result + numberOfRecordings.hashCode()
        return result
    }

    override fun toString(): String {
        return "NpvrQuotaRoomModel(id=$id, recordedHoursQuota=$recordedHoursQuota, currentlyRecordedHours=$currentlyRecordedHours, numberOfRecordings=$numberOfRecordings)"
    }
}
