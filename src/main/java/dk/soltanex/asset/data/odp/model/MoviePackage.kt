/*
 * Holds a movie package's fields, mapped from JSON keys by Gson, and builds its cover URL from the
 * cover prefix and covers.
 */
package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName
import unnamed.ImageUrls

/**
 * The "items" key fills episodes, so its name differs from the JSON key.
 */
data class MoviePackage(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("summary_medium")
    val summaryMedium: String? = "",
    @SerializedName("movies_in_package")
    val moviesInPackage: List<String> = emptyList(),
    @SerializedName("items")
    val episodes: List<MovieInfo> = emptyList(),
    @SerializedName("age_rating")
    val ageRating: Int = -1,
    @SerializedName("season_no")
    val seasonNumber: Int = 0,
    @SerializedName("cover_prefix_secure")
    val coverPrefix: String = "",
    @SerializedName("covers")
    val covers: ArtWork? = ArtWork(),
    @SerializedName("available_from")
    val availableFrom: String = "",
    @SerializedName("available_to")
    val availableTo: String = "",
) {
    /**
     * Rebuilt on each read, not stored; when covers is null, ImageUrls.build receives null as the
     * image.
     */
    val coverUrl: String
        get() = ImageUrls.build(coverPrefix, covers?.getGreatestCoverImage())
}
