/*
 * Holds one movie as the network API returns it, with Gson annotations mapping the API's
 * snake_case keys onto the properties of the Movie interface. Two Movie answers are derived from
 * nested data: series membership from the episode info, and the IMDb score from the ratings list.
 */
package dk.torletro.content.models.movie.network

import com.google.gson.annotations.SerializedName
import dk.torletro.content.models.artwork.network.ArtworkMovieApiImpl
import dk.torletro.content.models.coverdecoration.network.CoverDecorationApiImpl
import dk.torletro.content.models.episode.network.EpisodeApiImpl
import dk.torletro.content.models.movie.Movie
import dk.torletro.content.models.teaser.network.TeaserApiImpl

/**
 * Cover, teaser and decorations are declared var, so they can be replaced after construction; the
 * bookmark fields and artwork are not part of Movie.
 */
data class MovieApiImpl(
    override val id: String,
    override val title: String,
    override val year: Int? = null,
    @SerializedName("length_in_minutes")
    override val lengthInMinutes: Int,
    override val cast: List<String> = emptyList(),
    @SerializedName("summary_medium")
    override val summary: String = "",
    @SerializedName("summary_short")
    override val summaryShort: String = "",
    @SerializedName("cover_prefix_secure")
    override val coverPrefix: String,
    @SerializedName("covers")
    override var cover: ArtworkMovieApiImpl? = null,
    val artwork: ArtworkMovieApiImpl? = null,
    @SerializedName("teaser_data")
    override var teaser: TeaserApiImpl? = null,
    @SerializedName("bookmark_seconds")
    val bookmarkInSecs: Int = 0,
    @SerializedName("bookmark_percentage")
    val bookmarkInPerc: Int = 0,
    @SerializedName("bookmark_timestamp")
    val bookmarkTimeStamp: String? = null,
    @SerializedName("decorations")
    override var decorations: List<CoverDecorationApiImpl> = emptyList(),
    @SerializedName("backdrop_secure")
    override val backdropUrl: String? = null,
    @SerializedName("popularity_score")
    override val popularityScore: Int,
    @SerializedName("url_id")
    override val urlId: String? = null,
    @SerializedName("age_rating")
    override val ageRating: Int,
    override val directors: List<String> = emptyList(),
    override val genres: List<String>,
    @SerializedName("episodeinfo")
    override val episode: EpisodeApiImpl?,
    val ratings: List<Rating>?
) : Movie {
    // One score per source entry; the source string is what the IMDb lookup matches on.
    data class Rating(val rating: Double, val source: String)

    override fun isPartOfASeries(): Boolean {
        /**
         * A missing episode and an episode without a show id both give false.
         */
        return episode?.tvShowId != null
    }

    override fun getImdbRating(): Double? {
        // Matching is exact and case-sensitive, so a source of "IMDb" is skipped. The result is
        // null when ratings is null, empty or has no match; with two "imdb" entries, the first one
        // wins.
        return ratings?.firstOrNull { it.source == "imdb" }?.rating
    }
}
