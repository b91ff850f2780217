/*
 * Models a TV show parsed from JSON by Gson, hiding the raw cast, director, artwork and decoration
 * fields behind computed getters. Each getter recomputes on every access: blank names are dropped,
 * and artwork resolves to the greatest cover image. Genres, year and age rating are read from the
 * first package, and genres and year also come from that package's first episode.
 */
package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName

data class TvShow constructor(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("_outputType")
    val tvShowType: String = "",
    @SerializedName("summary_long")
    val summaryLong: String = "",
    @SerializedName("summary_medium")
    val summaryMedium: String = "",
    @SerializedName("summary_short")
    val summaryShort: String = "",
    @SerializedName("cast")
    private val _cast: List<String> = emptyList(),
    @SerializedName("artwork")
    private val _artwork: ArtWork = ArtWork(),
    @SerializedName("packages")
    val packages: List<MoviePackage> = emptyList(),
    @SerializedName("decorations")
    private val decorations: List<Decorations> = emptyList(),
    @SerializedName("ratings")
    val ratings: List<Rating> = emptyList(),
    @SerializedName("channelid")
    val channelId: Int = -1,
    @SerializedName("directors")
    private val _directors: List<String> = emptyList(),
) {
    val artwork: String
        get() = _artwork.getGreatestCoverImage()

    /**
     * Empty string when decorations are empty or the first one has no cropped URL.
     */
    val badgeImageUrl: String
        get() = decorations.firstOrNull()?.croppedUrl ?: ""

    val directors: List<String>
        get() = _directors.filter { it.isNotBlank() }

    val cast: List<String>
        get() = _cast.filter { it.isNotBlank() }

    val genres: List<String>
        get() = packages.firstOrNull()?.run { episodes?.firstOrNull() }?.genres ?: listOf()

    /**
     * 0 when there is no first package or first episode.
     */
    val year: Int
        get() = packages.firstOrNull()?.run { episodes?.firstOrNull() }?.year ?: 0

    /**
     * -1 when packages is empty, the same sentinel that channelId uses as its default.
     */
    val ageRating: Int
        get() = packages.firstOrNull()?.ageRating ?: -1

    // Taken from the last episode, unlike genres and year
    val imdbId: Long?
        get() = packages.firstOrNull()?.run { episodes?.lastOrNull() }?.imdbId ?: null
}
