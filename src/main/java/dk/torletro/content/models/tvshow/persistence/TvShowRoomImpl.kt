/*
 * Stores a TV show as one Room table row. The summary is embedded as columns, the ratings go
 * through TvShowJsonConverter, and the cover is linked only by coverId. The cover, decoration and
 * season objects are marked Ignore, so Room never persists them, and they must be assigned after a
 * row is loaded. The secondary constructor copies the storable fields from any TvShow, such as the
 * network model.
 */
package dk.torletro.content.models.tvshow.persistence

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import dk.torletro.content.models.artwork.persistence.ArtworkRoomImpl
import dk.torletro.content.models.coverdecoration.network.CoverDecorationApiImpl
import dk.torletro.content.models.season.persistence.SeasonRoomImpl
import dk.torletro.content.models.tvshow.TvShow

@Entity(tableName = TvShowRoomImpl.TABLE_TV_SHOW)
internal data class TvShowRoomImpl(
        @PrimaryKey
        @ColumnInfo(name = TvShowRoomImpl.PRIMARY_KEY)
        override val id: String,
        override val title: String,
        override val backdropUrl: String?,
        @Embedded
        override val summary: TvShow.Summary?,
        @TypeConverters(TvShowJsonConverter::class)
        override val ratings: List<TvShow.Rating>,
        @ColumnInfo(name = COVER_ID) var coverId: String? = null)
    : TvShow {

    /**
     * This starts as null after loading and is not filled from coverId here.
     */
    @Ignore
    override var cover: ArtworkRoomImpl? = null

    @Ignore
    override var decorations: List<CoverDecorationApiImpl> = emptyList()

    @Ignore
    override var seasons: List<SeasonRoomImpl> = emptyList()

    /**
     * Only the storable fields are copied, so cover, decorations and seasons keep their empty
     * defaults and the caller must supply coverId.
     */
    constructor(content: TvShow, coverId: String? = null) : this(
            id = content.id,
            title = content.title,
            backdropUrl = content.backdropUrl,
            summary = content.summary,
            ratings = content.ratings,
            coverId = coverId)

    /**
     * These are compile-time constants so that the Entity and ColumnInfo annotations can use them
     * as arguments.
     */
    companion object {
        const val TABLE_TV_SHOW = "TvShow"
        const val PRIMARY_KEY = "id"
        const val COVER_ID = "coverId"
        const val DECORATION_ID = "decorationId"
    }
}
