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

    /** Updates the stored rows of the models. */
    fun replaceMovies(movies: List<MovieRoomModel>)

    /** Inserts the rows whose ids are not stored; a row's id, or -1 where it was stored already. */
    fun insertNewMovies(movies: List<MovieRoomModel>): List<Long>
}

/** The body of MovieRoomDao.insertMovies, which MovieDaoImpl runs in a transaction. */
object MovieRoomDaoDefaults {
    /** Inserts the new movies and updates those that are stored (an update keeps the sections' joins to them). */
    @JvmStatic
    fun insertMovies(dao: MovieRoomDao, movies: List<MovieRoomModel>) {
        val ids = dao.insertNewMovies(movies)
        val stored = movies.filterIndexed { index, _ -> ids[index] == -1L }
        if (stored.isNotEmpty()) dao.replaceMovies(stored)
    }
}
