/*
 * Defines the Room row for a movie, keyed by its id string, so rows that share an id refer to the
 * same movie. Progress is split into two nullable Int columns that MovieRoomMapper pairs back up,
 * and the episode is stored as JSON text.
 */
package dk.torletro.content.models.movie.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import dk.torletro.content.models.movie.Movie

@Entity(
    tableName = MovieRoomModel.TABLE_MOVIE,
    primaryKeys = [MovieRoomModel.PRIMARY_KEY]
)
/**
 * Registers the Gson episode converter for this entity so Room can persist the episode field.
 */
@TypeConverters(MovieRoomConverters::class)
data class MovieRoomModel(
    @ColumnInfo(name = "id")
    val id: String,
    val title: String,
    val year: Int?,
    val lengthInMinutes: Int,
    val summary: String?,
    val summaryShort: String?,
    val backdropUrl: String?,
    val urlId: String?,
    val ageRating: Int?,
    val popularityScore: Int?,
    val cast: List<String>,
    val directors: List<String>,
    val genres: List<String>,
    val imdbRating: Double?,
    val episode: Movie.Episode?,
    val decorationUrl: String?,
    val isPartOfASeries: Boolean,
    val coverUrl: String?,
    val mediaPath: String?,
    val progressPercentage: Int?,
    val progressSeconds: Int?,
    val isRental: Boolean
) {
    companion object {
        const val TABLE_MOVIE = "Movie"
        /**
         * Must match the id column's name, because primaryKeys refers to columns by name.
         */
        const val PRIMARY_KEY = "id"
    }
}
