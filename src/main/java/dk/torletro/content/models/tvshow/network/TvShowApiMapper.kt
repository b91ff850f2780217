/*
 * Converts network TV show models into domain TvShow objects, handing ratings, seasons and the
 * mixable product to injected mappers. The outer map supplies defaults where the payload has gaps,
 * while the nested season mapper copies its fields one-to-one. Each list overload maps elements in
 * their original order and keeps the list's length.
 */
package dk.torletro.content.models.tvshow.network

import dk.torletro.content.models.mixable.MixableProductApiMapper
import dk.torletro.content.models.rating.network.RatingApiMapper
import dk.torletro.content.models.tvshow.TvShow

class TvShowApiMapper(private val ratingApiMapper: RatingApiMapper,
                               private val seasonApiMapper: TvShowSeasonApiMapper,
                               private val mixableProductApiMapper: MixableProductApiMapper) {

    fun map(apiModel: TvShowApiModel): TvShow {
        // A null name becomes an empty title, and null ratings or packages become empty lists.
        // Only the first decoration's cropped URL is kept, and it is null when decorations is
        // empty. The mixable product is mapped only when present.
        return TvShow(
                id = apiModel.id,
                title = apiModel.name ?: "",
                summary = TvShow.Summary(
                        short = apiModel.summary_short,
                        medium = apiModel.summary_medium,
                        long = apiModel.summary_long
                ),
                ratings = apiModel.ratings?.map { ratingApiMapper.map(it) }.orEmpty(),
                coverUrl = apiModel.artwork?.medium,
                backdropUrl = apiModel.artwork?.medium,
                seasons = apiModel.packages?.let {
                    // The whole season list goes through the season mapper's list overload.
                    seasonApiMapper.map(it)
                }.orEmpty(),
                decorationUrl = apiModel.decorations.firstOrNull()?.croppedurl,
                mediaPath = apiModel.path,
                mixableProduct = apiModel.mixable?.let { mixableProductApiMapper.mapToMixableProduct(it) }
        )
    }

    fun map(apiModels: List<TvShowApiModel>): List<TvShow> =
            apiModels.map(this::map)

    class TvShowSeasonApiMapper {

        // Every season field is non-null, so nothing needs defaulting here. The movies_in_package
        // ids become the season's contentIds.
        fun map(apiModel: TvShowApiModel.SeasonApiModel): TvShow.Season =
                TvShow.Season(
                        id = apiModel.id,
                        name = apiModel.name,
                        fullName = apiModel.fullname,
                        seasonNumber = apiModel.season_no,
                        summary = apiModel.summary_medium,
                        contentIds = apiModel.movies_in_package
                )

        fun map(apiModels: List<TvShowApiModel.SeasonApiModel>): List<TvShow.Season> =
                apiModels.map(this::map)
    }
}
