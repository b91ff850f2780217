/*
 * Describes the TV show payload, with property names in the payload's snake_case form. The
 * nullable fields are the ones TvShowApiMapper replaces with defaults. Decorations is non-null but
 * may be empty, and mixable defaults to null when it is absent.
 */
package dk.torletro.content.models.tvshow.network

import dk.torletro.content.models.artwork.network.ArtworkApiModel
import dk.torletro.content.models.coverdecoration.network.CoverDecorationApiModel
import dk.torletro.content.models.mixable.MixableApiModel
import dk.torletro.content.models.rating.network.RatingApiModel

data class TvShowApiModel(
        val id: String,
        val name: String?,
        val summary_short: String?,
        val summary_medium: String?,
        val summary_long: String?,
        val artwork: ArtworkApiModel?,
        val decorations: List<CoverDecorationApiModel>,
        val ratings: List<RatingApiModel>?,
        val packages: List<SeasonApiModel>?,
        val path: String?,
        val mixable: MixableApiModel? = null) {

    /**
     * One season package of a show. All of its fields are required.
     */
    data class SeasonApiModel(
            val id: String,
            val name: String,
            val fullname: String,
            val season_no: Int,
            val summary_medium: String,
            val movies_in_package: List<String>)
}
