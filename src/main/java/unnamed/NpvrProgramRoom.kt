/*
 * Immutable data class holding one program's fields. Dates, the TV date, the episode and series
 * names, some image URLs and the recording type are nullable, and the generated equals, hashCode
 * and copy cover every field.
 */
package unnamed

import java.util.Date

data class NpvrProgramRoomModel(

    val programId: Int,

    val duration: Int,

    val archive: Boolean,

    val begin: Date?,

    val end: Date?,

    val expiresFromArchive: Date?,

    val seriesId: Int,

    val seriesChannelId: Int,

    val channelName: String,

    val channelId: Int,

    val tvDate: String?,

    val description: String,

    val genre: String,

    val genreId: String,

    val subGenre: String,

    val episodeId: String?,

    val seriesName: String?,

    val imagePrefixSecure: String,

    val id: String,

    val title: String,

    val coverUrl: String,

    val backdropUrl: String?,

    val imageUrl: String?,

    val logoUrl: String?,

    val recordingType: RecordingType?
)
