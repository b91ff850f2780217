package unnamed

/** The user's recording space: hours allowed, hours used and how many recordings use them. */
data class NpvrQuota(
    val recordedHoursQuota: Int,
    val currentlyRecordedHours: Float,
    val numberOfRecordings: Int,
)
