/*
 * Room entity holding one tv show per row in the table named by TABLE_TV_SHOW, keyed by id.
 */
package dk.torletro.content.models.tvshow.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import dk.torletro.content.models.rating.Rating
import dk.torletro.content.models.tvshow.TvShow

@Entity(tableName = TvShowRoomModel.TABLE_TV_SHOW)
data class TvShowRoomModel(
        @PrimaryKey @ColumnInfo(name = PRIMARY_KEY)
        val id: String,
        val title: String,
        val backdropUrl: String?,
        val summary: TvShow.Summary,
        val ratings: List<Rating>,
        val seasons: List<TvShow.Season>,
        var coverUrl: String?,
        val decorationUrl: String?,
        val mediaPath: String?
) {
    companion object {
        internal const val TABLE_TV_SHOW = "TvShow"
        internal const val PRIMARY_KEY = "id"
    }
}
