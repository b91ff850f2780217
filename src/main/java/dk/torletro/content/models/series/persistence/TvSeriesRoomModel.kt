/*
 * Holds one cached TV series row, with its program nested and its program id also stored as a
 * plain field, while companion constants name the table and the key column.
 */
package dk.torletro.content.models.series.persistence

import dk.torletro.content.models.program.persistence.TvProgramRoomModel

data class TvSeriesRoomModel(
    val id: String,
    val name: String,
    val urlId: String,
    val epgId: Int,
    val channelId: Int?,
    val channelUrlId: String,
    val count: Int,
    val title: String,
    val backdropUrl: String?,
    val programId: String,
    val program: TvProgramRoomModel
) {
    companion object {
        const val TABLE_TV_SERIES = "TvSeries"
        const val PRIMARY_KEY = "id"
    }
}
