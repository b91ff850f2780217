/*
 * Holds one series as a flat record that points to its program and artwork only by id strings,
 * with no nested objects. The program and artwork objects start null and must be filled in
 * separately before use. The secondary constructor copies every Series field from any Series and
 * adds the two ids.
 */
package dk.torletro.content.models.series.persistence

import dk.torletro.content.models.artwork.persistence.ArtworkRoomImpl
import dk.torletro.content.models.program.persistence.TvProgramRoomImpl
import dk.torletro.content.models.series.Series

data class TvSeriesRoomImpl(
    override val id: String,
    override val name: String,
    override val urlId: String,
    override val epgId: Int,
    override val channelId: Int?,
    override val channelUrlId: String,
    override val count: Int,
    override val title: String,
    override val backdropUrl: String?,
    override val imagePrefixSecure: String?,
    var programId: String?,
    var artworkId: String?
) : Series {

    companion object {
        const val TABLE_TV_SERIES = "TvSeries"
        const val PRIMARY_KEY = "id"
    }

    /**
     * Declared in the class body rather than the constructor, so program and artwork are left out
     * of data-class equals, hashCode, toString and copy.
     */
    override var program: TvProgramRoomImpl? = null

    override var artwork: ArtworkRoomImpl? = null

    /**
     * Here artworkId must be non-null, while the primary constructor accepts null.
     */
    constructor(series: Series, programId: String?, artworkId: String) : this(
        series.id,
        series.name,
        series.urlId,
        series.epgId,
        series.channelId,
        series.channelUrlId,
        series.count,
        series.title,
        series.backdropUrl,
        series.imagePrefixSecure,
        programId,
        artworkId
    )
}
