/*
 * Holds one programme as Gson parses it from JSON, mapping each key named in SerializedName onto a
 * property; every constructor parameter has a default, so keys missing from the payload keep those
 * defaults. Raw times such as begin and end are in seconds, and the getters derive milliseconds, a
 * genre label, a cover string and a duration from them. The extension functions in ProgramKt
 * compare begin, end and the millisecond getters with the clock.
 */
package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

data class Program(
    @SerializedName("id") val programId: Int = 0,
    @SerializedName("channel") val channelId: Int = 0,
    @SerializedName("title") val programTitle: String? = "",
    @SerializedName("series_id") private val _seriesId: Long = 0L,
    @SerializedName("tracking_id") val trackingId: String = "",
    @SerializedName("description") val description: String? = "",
    @SerializedName("series_info") val seriesInfoEpisodeNo: String? = null,
    @SerializedName("series_name") val seriesName: String? = null,
    @SerializedName("category_string") val categoryString: String? = "",
    @SerializedName("subcategory_string") val subcategoryString: String? = "",
    @SerializedName("url_id") val link: String? = "",
    @SerializedName("archive") val isArchive: Boolean = true,
    @SerializedName("expiresfromarchive") val expiresFromArchive: Long = 0L,
    @SerializedName("npvr_allow") val recordable: Boolean = true,
    @SerializedName("imageprefix_secure") var imgPrefix: String = "",
    @SerializedName("images_sixteenbynine") var imagesSixteenByNine: ImagesSixteenByNine = ImagesSixteenByNine(),
    @SerializedName("begin") val begin: Long = 0L,
    @SerializedName("end") val end: Long = 0L,
    @SerializedName("actual_end") private val actualEnd: Long = 0L,
    @SerializedName("actual_begin") private val actualBegin: Long = 0L,
    @SerializedName("tvdate") val programDate: Long = 0L,
    @SerializedName("channel_info") val channelInfo: ChannelInfo? = null,
    @SerializedName("startover") val canStartOver: Boolean = false,
    @SerializedName("is_series") val isSeries: Boolean = true,
    @SerializedName("totalinarchive") val totalInArchive: Int = 0,
    @SerializedName("totalupcoming") val totalUpcoming: Int = 0
) {

    /**
     * The start time of the program in milliseconds.
     */
    val beginInMillis: Long
        get() = begin * 1000L

    // Joins the prefix with the medium image; both are var, so the result follows any later
    // reassignment.
    val cover: String
        get() = (imgPrefix + imagesSixteenByNine.medium)

    // Seconds to milliseconds, as for beginInMillis.
    val endInMillis: Long
        get() = end * 1000L

    /**
     * The genre of the program.
     */
    val genre: String
        get() = when {

            // A null or blank subcategory yields the category alone, or an empty string when both
            // are null; for category "Sport" and subcategory "Football" the result is "Sport,
            // Football".
            subcategoryString.isNullOrBlank() -> categoryString ?: ""

            // If the "subcategory string" is the same as the "category string", then only return the category string once.
            categoryString == subcategoryString -> categoryString ?: ""

            else -> "$categoryString, $subcategoryString"
        }

    /**
     * If [genre] contains a comma, return the [subcategoryString]. Otherwise, return [genre].
     */
    val genreSingle: String
        get() = if (genre.contains(',')) subcategoryString ?: "" else genre

    // The Long is turned into text, so a missing series id reads "0".
    val seriesId: String
        get() = "$_seriesId"

    /**
     * Returns the duration, preferring the actual begin and end times when an actual end is set.
     */
    fun getDuration(targetTimeUnit: TimeUnit = TimeUnit.MILLISECONDS): Long {
        // A nonzero actual end switches both bounds to the actual times; otherwise the scheduled
        // begin and end are used.
        val start = if (actualEnd == 0L) begin else actualBegin
        val end = if (actualEnd == 0L) end else actualEnd
        // Seconds before conversion; begin 1000 and end 4600 give 3600, which the default unit
        // turns into 3600000 milliseconds.
        val durationInSeconds = end - start
        return targetTimeUnit.convert(durationInSeconds, TimeUnit.SECONDS)
    }
}
