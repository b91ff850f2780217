package dk.soltanex.epg.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * TvProgram is a class that holds all the relevant data for a tv program.
 *
 * @property id The program id.
 * @property title The tv programs title
 * @property description The tv programs description (can be empty)
 * @property channelId The channel id this program was broadcasted on
 * @property channelName The name of the channel this program was broadcasted on
 * @property isArchive TRUE if server side archive / catch up is available for this program
 * @property tvDate The tv date of the program, exact programs start time can be found in [actualBegin]
 * @property actualBegin A date containing the broadcasting start time for the program
 * @property actualEnd A date containing the broadcasting end time for the program
 * @property begin A date containing the start time for the program
 * @property end A date containing the end time for the program
 * @property genreName A name of the main genre of this program
 * @property subGenreName A name of the sub genre of this program
 * @property isNpvrAllow True if recording functionality is available for this program.
 * @property duration The absolute duration of the program.
 * @property realDuration The duration of the program within the [TvDay].
 * @property isScrubbing True if scrubbing of the program is available on the stream, i.e. user can pause, rewind and fast forward the program.
 * @property imagePrefixSecure The prefix for the program images.
 * @property images This holds data holding the 16:9 and 4:3 aspect ratios.
 * @property type The program type.
 * @property progress If program is applicable to have progress info, it is set here.
 * @property cacheExpiration The cache expiration time of this program.
 * @property seriesName Name of the series (only available on series programs)
 * @property seriesChannelId Id of the series programs channel (only available on series programs)
 * @property episodeId Id of the episode (only available on series programs)
 */
data class TvProgram(
        val id: Int,
        var title: String = "",
        val channelId: Int = -1,
        val channelName: String = "",
        val seriesChannelId: Int = -1,
        val seriesName: String? = null,
        val episodeId: String? = null,
        @SerializedName("archive") val isArchive: Boolean = false,
        var description: String = "",
        @SerializedName("startOver") val isStartOver: Boolean = false,
        @SerializedName("tvdate") val tvDate: String? = null,
        val begin: Date? = null,
        val end: Date? = null,
        val actualBegin: Date? = null,
        val actualEnd: Date? = null,
        val expiresFromArchive: Date? = null,
        val genreName: String = "",
        val subGenreName: String = "",
        @SerializedName("npvrAllow") val isNpvrAllow: Boolean = false,
        val duration: Int = 0,
        val realDuration: Int = 0,
        @SerializedName("scrubbing") val isScrubbing: Boolean = false,
        val imagePrefixSecure: String = "",
        @SerializedName("image") val images: TvProgramImage = TvProgramImage(),
        val type: String = "",
        var cacheExpiration: Long = 0,
        val urlId: String? = null,
        @SerializedName("path") val mediaPath: String? = null,
        val isSeries: Boolean? = false
) : Serializable {
    /**
     * Declared in the body, not the constructor, so it is left out of the data class equals,
     * hashCode, toString, copy and componentN. Two programs that differ only in progress compare
     * equal, and copy() resets progress to null. Gson still fills it from the "progress" key
     * because it sets fields directly rather than calling the constructor. The property is
     * mutable, so progress can be updated on a cached program without rebuilding it. TvProgram is
     * Serializable, so any Progress instance stored here must also be Serializable. Otherwise Java
     * serialization throws NotSerializableException, but only when progress is non-null.
     */
    @SerializedName("progress")
    var progress: Progress? = null
}
