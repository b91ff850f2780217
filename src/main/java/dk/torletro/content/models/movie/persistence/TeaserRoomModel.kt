/*
 * Room row for a teaser; the movie id is the primary key, so each movie has at most one teaser
 * row.
 */
package dk.torletro.content.models.movie.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = TeaserRoomModel.TABLE_TEASER
)
data class TeaserRoomModel(
    @PrimaryKey
    val movieId: String,
    val title: String?,
    val background: String?
) {
    companion object {
        const val TABLE_TEASER = "Teaser"
    }
}
