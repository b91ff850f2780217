package unnamed

import dk.torletro.content.models.movie.persistence.MovieRoomModel

/**
 * Room data access for movie rows.
 */
interface MovieRoomDao {
    /**
     * The stored rows of the ids.
     */
    fun copyMovies(ids: List<String>): List<MovieRoomModel>
    fun insertMovies(movieRoomModel: List<MovieRoomModel>)
}
