/*
 * Converts network movie models into domain Movie objects and hands the nested episode, teaser and
 * mixable product data to the injected mappers. Each list overload calls the single-item map on
 * every element, so the result keeps the input's order and size. A missing title becomes an empty
 * string, and null entries are dropped from genres, cast and directors. A movie counts as a rental
 * only when its price is above zero.
 */
package dk.torletro.content.models.movie.network

import dk.torletro.content.models.mixable.MixableProductApiMapper
import dk.torletro.content.models.movie.Movie
import dk.torletro.content.models.progress.Progress
import unnamed.modelUrl

class MovieApiMapper(
    val episodeApiMapper: EpisodeApiMapper,
    val teaserApiMapper: TeaserApiMapper,
    val mixableProductApiMapper: MixableProductApiMapper
) {

    /**
     * isPartOfASeries is true only when episodeinfo is present and its tvshowid is non-null, so
     * episode can be set while isPartOfASeries is false. imdbRating takes the first ratings entry
     * whose source is exactly "imdb" and is null if no entry matches. decorationUrl uses only the
     * first decoration.
     */
    fun map(apiModel: MovieApiModel): Movie =
        Movie(
            // PRODUCT INFO
            id = apiModel.id,
            urlId = apiModel.url_id,
            title = apiModel.title ?: "",
            year = apiModel.year,
            summary = apiModel.summary_medium,
            summaryShort = apiModel.summary_short,
            ageRating = apiModel.age_rating,
            popularityScore = apiModel.popularity_score.toInt(),
            teaser = apiModel.teaser_data?.let { teaserApiMapper.map(it) },
            decorationUrl = apiModel.decorations.firstOrNull()?.croppedurl,
            backdropUrl = apiModel.backdrop_secure,
            coverUrl = modelUrl(apiModel.cover_prefix_secure, apiModel.covers?.original),
            mixableProduct = apiModel.mixable?.let {
                mixableProductApiMapper.mapToMixableProduct(it)
            },
            progress = apiModel.progress?.let { Progress(it.percentage, it.seconds) },

            // MOVIEINFO
            lengthInMinutes = apiModel.length_in_minutes,
            genres = apiModel.genres.filterNotNull(),
            cast = apiModel.cast.filterNotNull(),
            directors = apiModel.directors.filterNotNull(),

            // SERIES
            episode = apiModel.episodeinfo?.let { episodeApiMapper.map(it) },
            isPartOfASeries = apiModel.episodeinfo?.tvshowid?.let { true } ?: false,

            // OFFERING
            isRental = apiModel.price > 0,

            // OTHER
            imdbRating = apiModel.ratings?.firstOrNull { it?.source == "imdb" }?.rating,
            mediaPath = apiModel.path
        )

    fun map(apiModels: List<MovieApiModel>): List<Movie> = apiModels.map { map(it) }

    class EpisodeApiMapper {

        /**
         * The id joins number, name and season id with no separator, so 3, "Pilot" and 12 give
         * "3Pilot12".
         */
        fun map(apiModel: MovieApiModel.EpisodeApiModel): Movie.Episode = Movie.Episode(
            id = "${apiModel.no}${apiModel.name}${apiModel.seasonid}",
            number = apiModel.no,
            name = apiModel.name,
            seasonName = apiModel.season,
            seasonId = apiModel.seasonid,
            seasonNumber = apiModel.seasonno,
            tvShowName = apiModel.tvshow,
            tvShowId = apiModel.tvshowid
        )

        fun map(apiModels: List<MovieApiModel.EpisodeApiModel>): List<Movie.Episode> = apiModels.map { map(it) }
    }

    class TeaserApiMapper {
        /**
         * The teaser's header field becomes the domain title.
         */
        fun map(apiModel: MovieApiModel.TeaserApiModel): Movie.Teaser = Movie.Teaser(
            title = apiModel.header,
            background = apiModel.background
        )

        fun map(apiModels: List<MovieApiModel.TeaserApiModel>): List<Movie.Teaser> = apiModels.map { map(it) }
    }
}
