/*
 * Holds one programme-guide entry whose Gson SerializedName annotations map JSON keys such as
 * archive, tvdate and image onto these properties. Title, description and cacheExpiration stay
 * mutable after construction, and getImagePath joins imagePrefixSecure with the nested image path
 * chosen by TvProgramImageType.
 */
package dk.torletro.epgservice.models

import com.google.gson.annotations.SerializedName
import dk.soltanex.epg.models.EpgDecoration
import java.io.Serializable
import java.util.Date

/**
 * As a data class, equals and hashCode cover every constructor property, so two entries differing
 * only in cacheExpiration are unequal.
 */
data class TvProgram(
    val id: Int,
    var title: String = "",
    val channelId: Int = -1,
    val channelName: String = "",
    @Suppress("unused") val seriesChannelId: Int = -1,
    val seriesName: String? = null,
    @Suppress("unused") val episodeId: String? = null,
    @SerializedName("archive") val isArchive: Boolean = false,
    var description: String = "",
    @SerializedName("startOver") val isStartOver: Boolean = false,
    @SerializedName("tvdate") val tvDate: String? = null,
    val begin: Date? = null,
    val end: Date? = null,
    @Suppress("unused") val actualBegin: Date? = null,
    @Suppress("unused") val actualEnd: Date? = null,
    @Suppress("unused") val expiresFromArchive: Date? = null,
    val genreName: String = "",
    @Suppress("unused") val subGenreName: String = "",
    @SerializedName("npvrAllow")
    @Suppress("unused")
    val isNpvrAllow: Boolean = false,
    @Suppress("unused") val duration: Int = 0,
    @Suppress("unused") val realDuration: Int = 0,
    @SerializedName("scrubbing") val isScrubbing: Boolean = false,
    val imagePrefixSecure: String = "",
    @SerializedName("image") val images: TvProgramImage = TvProgramImage(),
    @Suppress("unused") val type: String = "",
    var cacheExpiration: Long = 0L,
    @Suppress("unused") val urlId: String? = null
) : Serializable {

    val decorations: List<EpgDecoration>
       get() {
           // Each read returns a fresh empty list.
           return listOf()
       }

    // region APIs for fetching data from the object

    fun getImagePath(type: TvProgramImageType): String {
        // The when is exhaustive over the enum, so a new TvProgramImageType needs its own branch
        // here.
        val relativePath = when (type) {
            TvProgramImageType.SIXTEEN_BY_NINE ->images.sixteenNine
            TvProgramImageType.FOUR_BY_THREE -> images.fourThree
        }
        return "$imagePrefixSecure/$relativePath"
    }

    // endregion
}
