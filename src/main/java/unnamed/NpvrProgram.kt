/*
 * from maps one service recording into this model. Most fields copy straight across, and the image
 * path becomes a single URL that serves as both cover and backdrop.
 */
package unnamed

import dk.soltanex.npvr.data.api.model.NpvrRecordingApiModel
import java.util.Date

/**
 * One recorded or scheduled program as My page's recordings show it: the NPVR recording's program
 * with its channel logo and artwork (the service's image path under its secure prefix), the
 * series it belongs to and whether that series is recorded as it airs.
 */
data class NpvrProgram(
    override val id: String,
    override val title: String,
    val channelId: Int,
    val begin: Date?,
    val end: Date?,
    val coverUrl: String?,
    val logoUrl: String?,
    val backdropUrl: String?,
    val recordingType: RecordingType,
    val recordId: String,
    val seriesId: String,
    val seriesName: String?,
    val status: String,
    val toKeep: Boolean,
) : ContentItem {
    /** Still to be recorded (the service's status "Scheduled"). */
    val isScheduled: Boolean get() = status == "Scheduled"

    companion object {
        /**
         * The series flag comes from the caller, not from the recording: true gives
         * RecordingType.Series and false gives Single.
         */
        fun from(recording: NpvrRecordingApiModel, seriesRecorded: Boolean): NpvrProgram {
            val program = recording.CustomerDefinedParameters
            // Paths starting with http, which covers https, are used as they are; others are
            // joined to the secure prefix with a slash, so prefix P and img/a.jpg give
            // P/img/a.jpg. A missing image or url gives null.
            val image = program.image?.url?.let { if (it.startsWith("http")) it else "${program.imagePrefixSecure}/$it" }
            return NpvrProgram(
                id = recording.EventID,
                title = program.title,
                channelId = program.channelId,
                begin = program.begin,
                end = program.end,
                coverUrl = image,
                logoUrl = program.logos?.small_seapp,
                backdropUrl = image,
                recordingType = if (seriesRecorded) RecordingType.Series else RecordingType.Single,
                recordId = recording.RecordID,
                seriesId = recording.SeriesID,
                seriesName = program.seriesName,
                status = recording.Status,
                toKeep = recording.ToKeep,
            )
        }
    }
}
