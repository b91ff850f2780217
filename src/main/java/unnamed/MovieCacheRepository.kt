/*
 * Stores movies and their teasers through separate DAOs and joins them again on read. Reads load
 * movies for the ids, then look up teasers for the ids found and attach each by movieId. Writes
 * insert every movie, then only the teasers that are present, keyed by movie id.
 */
package unnamed

import dk.torletro.content.models.movie.Movie
import dk.torletro.content.models.movie.persistence.MovieRoomMapper
import dk.torletro.content.models.movie.persistence.TeaserRoomMapper

class MovieCacheRepository 
    constructor(
    private val movieMapper: MovieRoomMapper,
    private val teaserMapper: TeaserRoomMapper,
    private val movieDao: MovieRoomDao,
    private val teaserDao: TeaserRoomSource
) : MovieCache {

    override fun getMoviesByIds(ids: List<String>): List<Movie> {
        var movies = movieDao.copyMovies(ids).map {
            movieMapper.mapFromCacheModel(it)
        }
        if (movies.isNotEmpty()) {
            val teasers = teaserDao.filterTeasers(movies.map { movie -> movie.id } ).associateBy { it.movieId }
            // With no teasers found, movies keep what the movie mapper gave them; otherwise any
            // movie without a matching teaser gets a null teaser.
            if (teasers.isNotEmpty()) {
                movies = movies.map {
                    it.copy(teaser = teasers[it.id]?.let { teaser -> teaserMapper.mapFromRoomModel(teaser) })
                }
            }
        }
        return movies
    }

    override fun cacheMovies(content: List<Movie>) {
        movieDao.insertMovies(movieMapper.mapToCacheModel(content))
        val teasers = content.mapNotNull { teaser -> teaser.teaser?.let { teaserMapper.mapToRoomModel(teaser.id, it) } }
        if (teasers.isNotEmpty()) {
            teaserDao.updateTeasers(teasers)
        }
    }
}
