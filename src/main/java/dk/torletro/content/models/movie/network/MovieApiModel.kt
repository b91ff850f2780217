/*
 * Holds one movie record in the network layer, with nested teaser and episode shapes. Properties
 * with defaults may be left out when constructing it. The covers, teaser_data and decorations
 * properties are var, so they can be reassigned after construction.
 */
package dk.torletro.content.models.movie.network

import dk.torletro.content.models.artwork.network.ArtworkApiModel
import dk.torletro.content.models.coverdecoration.network.CoverDecorationApiModel
import dk.torletro.content.models.mixable.MixableApiModel
import dk.torletro.content.models.rating.network.RatingApiModel

/**
 * As a data class, equals, hashCode and copy use every constructor property, including the mutable
 * ones, so reassigning covers changes equality.
 */
data class MovieApiModel(
    val id: String,
    val title: String?,
    val year: Int? = null,
    val length_in_minutes: Int,
    val cast: List<String?> = emptyList(),
    val summary_medium: String = "",
    val summary_short: String = "",
    val cover_prefix_secure: String,
    var covers: ArtworkApiModel? = null,
    var teaser_data: TeaserApiModel? = null,
    val bookmark_seconds: Int = 0,
    val bookmark_percentage: Int = 0,
    val bookmark_timestamp: String? = null,
    var decorations: List<CoverDecorationApiModel> = emptyList(),
    val backdrop_secure: String?  = null,
    val popularity_score: Float,
    val url_id: String? = null,
    val age_rating: Int,
    val directors: List<String?> = emptyList(),
    val genres: List<String?>,
    val episodeinfo: EpisodeApiModel?,
    val ratings: List<RatingApiModel?>?,
    val path: String? = null,
    val progress: ProgressApiModel? = null,
    val mixable: MixableApiModel? = null,
    val price: Int,
) {
    /**
     * Both fields default to null, so TeaserApiModel() with no arguments is valid.
     */
    data class TeaserApiModel(
        val header: String? = null,
        val background: String? = null,
    )

    /**
     * The no, name, season and seasonid fields accept null, while seasonno, tvshow and tvshowid
     * must always be supplied.
     */
    data class EpisodeApiModel(
        val no: Int?,
        val name: String?,
        val season: String?,
        val seasonid: String?,
        val seasonno: Int,
        val tvshow: String,
        val tvshowid: String,
    )
}
