/*
 * Translates between the domain Movie and its row in the Movie table, copying fields one by one.
 * Progress is flattened into two nullable columns on write and rebuilt from them on read. The
 * teaser is left out of the row and is stored separately through TeaserRoomMapper, keyed by the
 * movie id.
 */
package dk.torletro.content.models.movie.persistence

import dk.torletro.content.models.movie.Movie
import dk.torletro.content.models.progress.Progress

class MovieRoomMapper {

    /**
     * Progress is rebuilt only when both columns hold a value, so a row with percentage 40 and
     * seconds null reads back as no progress at all.
     */
    private fun mapProgressFromCache(cacheModel: MovieRoomModel) =
        if (cacheModel.progressPercentage != null && cacheModel.progressSeconds != null) {
            Progress(cacheModel.progressPercentage, cacheModel.progressSeconds)
        } else null

    /**
     * The teaser is not stored in this table, so a movie read back always has it null.
     */
    fun mapFromCacheModel(cacheModel: MovieRoomModel) = Movie(
        id = cacheModel.id,
        title = cacheModel.title,
        year = cacheModel.year,
        lengthInMinutes = cacheModel.lengthInMinutes,
        summary = cacheModel.summary,
        summaryShort = cacheModel.summaryShort,
        backdropUrl = cacheModel.backdropUrl,
        urlId = cacheModel.urlId,
        ageRating = cacheModel.ageRating,
        popularityScore = cacheModel.popularityScore,
        cast = cacheModel.cast,
        directors = cacheModel.directors,
        genres = cacheModel.genres,
        imdbRating = cacheModel.imdbRating,
        episode = cacheModel.episode,
        decorationUrl = cacheModel.decorationUrl,
        teaser = null,
        isPartOfASeries = cacheModel.isPartOfASeries,
        coverUrl = cacheModel.coverUrl,
        mediaPath = cacheModel.mediaPath,
        progress = mapProgressFromCache(cacheModel),
        isRental = cacheModel.isRental
    )

    /**
     * A movie with null progress writes null to both progress columns, which mapProgressFromCache
     * then turns back into null progress. The teaser has no column, so it is lost unless saved
     * separately.
     */
    fun mapToCacheModel(model: Movie) = MovieRoomModel(
        id = model.id,
        title = model.title,
        year = model.year,
        lengthInMinutes = model.lengthInMinutes,
        summary = model.summary,
        summaryShort = model.summaryShort,
        backdropUrl = model.backdropUrl,
        urlId = model.urlId,
        ageRating = model.ageRating,
        popularityScore = model.popularityScore,
        cast = model.cast,
        directors = model.directors,
        genres = model.genres,
        imdbRating = model.imdbRating,
        episode = model.episode,
        decorationUrl = model.decorationUrl,
        isPartOfASeries = model.isPartOfASeries,
        coverUrl = model.coverUrl,
        mediaPath = model.mediaPath,
        progressPercentage = model.progress?.percentage,
        progressSeconds = model.progress?.seconds,
        isRental = model.isRental
    )

    /**
     * Maps each movie in order with the single-movie overload; an empty list gives an empty list.
     */
    fun mapToCacheModel(models: List<Movie>) = models.map { mapToCacheModel(it) }
}
