/*
 * Holds serializable recording data, where each RecordingItem carries its recorded program, plus a
 * mapper to ProgramEpisode. A program's begin and end may be null. isLive and isPast then answer
 * false, and the mapper falls back to the current time.
 */
package unnamed

import dk.soltanex.asset.model.data.Duration
import dk.soltanex.asset.model.data.Image
import dk.soltanex.asset.model.data.LiveStatus
import dk.soltanex.asset.model.data.ProgramEpisode
import dk.soltanex.asset.model.data.RecordingStatus
import java.io.Serializable
import java.util.Date

/**
 * One nPVR recording as the asset layer reads it: its record id, state and stream, and the
 * recorded program.
 */
data class RecordingItem(
    val recordingId: String,
    val status: RecordingStatus,
    val streamUrl: String?,
    val recording: Recording,
) : Serializable {

    data class Recording(
        val id: String,
        val name: String,
        val genre: String,
        val description: String,
        val channelId: Int,
        val channelName: String,
        val channelLogo: String?,
        val coverUrl: String,
        val seriesId: Long,
        val seriesName: String?,
        val episodeNumber: Int?,
        val isArchive: Boolean,
        val durationSeconds: Int,
        val beginDate: Date?,
        val endDate: Date?,
    ) : Serializable {
        /**
         * Live runs from begin inclusive to end exclusive: with begin 1000 and end 2000, now 1000
         * is live and now 2000 is not.
         */
        fun isLive(now: Long): Boolean =
            beginDate != null && endDate != null && beginDate.time <= now && now < endDate.time

        /**
         * Past only strictly after the end; a null end is never past.
         */
        fun isPast(now: Long): Boolean = endDate != null && endDate.time < now
    }
}

/**
 * The recordings of a series as the program episodes a details page lists.
 */
fun List<RecordingItem>.toProgramEpisodes(): List<ProgramEpisode> = map { item ->
    val r = item.recording
    // The time is read once per item, so that item's live status and every date fallback agree.
    val now = System.currentTimeMillis()
    ProgramEpisode(
        id = r.id,
        seriesChannelId = r.seriesId.toString(),
        title = r.name,
        description = r.description,
        episodeNumber = r.episodeNumber,
        duration = Duration(
            start = r.beginDate ?: Date(now),
            end = r.endDate ?: Date(now),
            duration = r.durationSeconds,
            date = r.beginDate ?: Date(now),
            startTimeInString = (r.beginDate ?: Date(now)).toInstant().toString()
        ),
        image = Image(r.coverUrl, null),
        expireDate = null,
        liveStatus = when {
            // Live is tested first. Anything neither live nor past, including a recording without
            // dates, is UPCOMING.
            r.isLive(now) -> LiveStatus.LIVE
            r.isPast(now) -> LiveStatus.PAST
            else -> LiveStatus.UPCOMING
        },
        recordingStatus = item.status,
        npvrAllowed = true,
        channelName = r.channelName,
        channelId = r.channelId,
        channelLogoUrl = r.channelLogo,
        seriesId = r.seriesId.toString(),
    )
}
