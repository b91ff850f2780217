package unnamed

import java.util.Date

/** The recorded episodes of one series, shown as one card; the newest episode gives its artwork. */
data class NpvrRecordingFolder(
    val id: String,
    val title: String,
    val begin: Date?,
    val logoUrl: String?,
    val coverUrl: String?,
    val backdropUrl: String?,
    val latestRecordingTime: Date?,
    val recordings: List<NpvrProgram>,
)
