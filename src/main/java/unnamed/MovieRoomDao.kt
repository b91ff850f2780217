package unnamed

import dk.torletro.content.models.movie.persistence.MovieRoomModel

/**
 * Room data access for movie rows, extending the shared base DAO.
 */
interface MovieRoomDao: BaseDao<MovieRoomModel> {
    /**
     * Takes and returns untyped lists.
     */
    fun copyMovies(movieRoomModel: List<*>): ArrayList<*>
    fun insertMovies(movieRoomModel: List<MovieRoomModel>)
}
