/*
 * Holds one program episode with its channel, live status and recording status, and is
 * Serializable so it can be passed around in serialized form. Equality, hash and text form are
 * written by hand over all fifteen constructor properties plus the four body properties. As a
 * result, two episodes are equal only when all nineteen values match, nulls included.
 */
package dk.soltanex.asset.model.data

import java.io.Serializable

class ProgramEpisode(
    val id: String,
    val seriesChannelId: String?,
    val title: String,
    val description: String?,
    val episodeNumber: Int?,
    val duration: Duration?,
    val image: Image?,
    val expireDate: String?,
    val liveStatus: LiveStatus,
    val recordingStatus: RecordingStatus,
    val npvrAllowed: Boolean?,
    val channelName: String,
    val channelId: Int,
    val channelLogoUrl: String?,
    val seriesId: String?,
) : Serializable {

    /**
     * These four are declared with null initializers and no constructor parameter, so nothing in
     * this class gives them another value; they still count in equals, hashCode and toString.
     */
    val seasonNumber: Int? = null
    val bookmark: Bookmark? = null
    /**
     * Although private, it is still compared in equals, because other has already been narrowed to
     * ProgramEpisode, and Kotlin lets a class read private members of another instance.
     */
    private val programRecordingEnabled: Boolean? = null
    val cursor: String? = null

    /**
     * Nullable properties are compared with ==, so two nulls count as equal and a null never
     * equals a value. Duration, Image and Bookmark are judged by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgramEpisode) return false

        if (id != other.id) return false
        if (seriesChannelId != other.seriesChannelId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (seasonNumber != other.seasonNumber) return false
        if (episodeNumber != other.episodeNumber) return false
        if (duration != other.duration) return false
        if (image != other.image) return false
        if (expireDate != other.expireDate) return false
        if (bookmark != other.bookmark) return false
        if (liveStatus != other.liveStatus) return false
        if (recordingStatus != other.recordingStatus) return false
        if (npvrAllowed != other.npvrAllowed) return false
        if (programRecordingEnabled != other.programRecordingEnabled) return false
        if (channelName != other.channelName) return false
        if (channelId != other.channelId) return false
        if (channelLogoUrl != other.channelLogoUrl) return false
        if (seriesId != other.seriesId) return false
        if (cursor != other.cursor) return false

        return true
    }

    /**
     * Must stay in step with equals: any property added to one must be added to the other, or
     * equal episodes could hash differently. Each step multiplies by 31 and adds the next hash,
     * with null adding 0. For example, with id hash h and a null seriesChannelId, the first two
     * steps give 31*h. Int overflow just wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (seriesChannelId?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (seasonNumber?.hashCode() ?: 0)
        result = 31 * result + (episodeNumber?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (expireDate?.hashCode() ?: 0)
        result = 31 * result + (bookmark?.hashCode() ?: 0)
        result = 31 * result + liveStatus.hashCode()
        result = 31 * result + recordingStatus.hashCode()
        result = 31 * result + (npvrAllowed?.hashCode() ?: 0)
        result = 31 * result + (programRecordingEnabled?.hashCode() ?: 0)
        result = 31 * result + channelName.hashCode()
        result = 31 * result + channelId
        result = 31 * result + (channelLogoUrl?.hashCode() ?: 0)
        result = 31 * result + (seriesId?.hashCode() ?: 0)
        result = 31 * result + (cursor?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all nineteen values, with null shown as the text null.
     */
    override fun toString(): String =
        "ProgramEpisode(id=$id, seriesChannelId=$seriesChannelId, title=$title, description=$description, seasonNumber=$seasonNumber, episodeNumber=$episodeNumber, duration=$duration, image=$image, expireDate=$expireDate, bookmark=$bookmark, liveStatus=$liveStatus, recordingStatus=$recordingStatus, npvrAllowed=$npvrAllowed, programRecordingEnabled=$programRecordingEnabled, channelName=$channelName, channelId=$channelId, channelLogoUrl=$channelLogoUrl, seriesId=$seriesId, cursor=$cursor)"
}
