/*
 * Describes one catalog asset as Gson reads it from JSON, mapping each property from the field
 * name in its SerializedName annotation and grouping general film data, availability, artwork and
 * episode details. Lists and nested objects are kept exactly as parsed, and the computed getters
 * derive display values from them again on every access. Cast and directors drop blank names, and
 * the cover URL joins the private prefix with the largest cover image through ImageUrls. The badge
 * comes from the first decoration. Episode fields are read through the nullable episodeInfo, so
 * each is null whenever that object is absent.
 */
package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName
import unnamed.ImageUrls

data class MovieInfo(
    // GENERAL INFO
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("length_in_minutes")
    val duration: Int = 0,
    @SerializedName("year")
    val year: Int = 0,
    @SerializedName("directors")
    val _directors: List<String> = emptyList(),
    @SerializedName("cast")
    val _cast: List<String> = emptyList(),
    @SerializedName("genres")
    val genres: List<String> = emptyList(),
    @SerializedName("price")
    val price: Int = 0,

    @SerializedName("ratings")
    val ratings: List<Rating> = emptyList(),
    @SerializedName("covers")
    val covers: ArtWork = ArtWork(),
    // ASSET SPECIFIC DATA
    @SerializedName("url_id")
    val urlId: String = "",
    @SerializedName("available_from")
    val availableFrom: String = "",
    @SerializedName("available_to")
    val availableTo: String = "",
    @SerializedName("trailer_secure")
    val trailer: Trailer? = Trailer(),
    @SerializedName("episodeinfo")
    val episodeInfo: EpisodeInfo? = EpisodeInfo(),
    @SerializedName("channelid")
    val channelId: Int? = null,
    @SerializedName("provider")
    val channelName: String? = "",
    // ADDITIONAL INFO
    @SerializedName("age_rating")
    val ageRating: Int = -1,
    @SerializedName("summary_long")
    val summaryLong: String = "",
    @SerializedName("summary_medium")
    val summaryMedium: String = "",
    @SerializedName("summary_short")
    val summaryShort: String = "",
    @SerializedName("imdb_id")
    val imdbId: Long = 0L,
    @SerializedName("cover_prefix_secure")
    private val coverPrefix: String? = "",
    @SerializedName("backdrop_secure")
    val backdropUrl: String? = "",
    @SerializedName("rentalperiod_in_minutes")
    val rentalPeriodMinutes: Int = 0,
    @SerializedName("decorations")
    val decorations: List<Decorations> = emptyList(),
) {
    // Cast without blank entries
    val cast: List<String>
        get() = _cast.filter { it.isNotBlank() }

    // Directors without blank entries
    val directors: List<String>
        get() = _directors.filter { it.isNotBlank() }

    // Only the first decoration is used; an empty list or a null croppedUrl gives an empty string
    // rather than null.
    val badgeImageUrl: String
        get() = decorations.firstOrNull()?.croppedUrl.orEmpty()

    // Full cover URL built from the cover prefix and the largest cover image
    val coverImageUrl: String
        get() = ImageUrls.build(coverPrefix, covers.getGreatestCoverImage())

    // This and the following getters return null when episodeInfo is null and otherwise pass its
    // field through unchanged, so a null value here does not show which of the two cases applies.
    val episodeName: String?
        get() = episodeInfo?.episodeName
    val episodeNumber: Int?
        get() = episodeInfo?.episodeNumber
    val seasonId: String?
        get() = episodeInfo?.seasonId
    val seasonNumber: Int?
        get() = episodeInfo?.seasonNumber
    val tvShowId: String?
        get() = episodeInfo?.tvShowId
    val tvShowName: String?
        get() = episodeInfo?.tvShowName
}
