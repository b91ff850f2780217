package dk.torletro.content.models.season.persistence

import dk.torletro.content.models.season.Season

/**
 * Room Persistence implementation of a Season.
 */
data class SeasonRoomImpl(
        override val id: String,
        override val name: String,
        override val fullName: String,
        override val seasonNumber: Int,
        override val summary: String,
        override val contentIds: List<String>,
        val tvShowId: String
) : Season {

    /**
     * Table and column names are shared as constants so Room queries refer to the same
     * identifiers.
     */
    companion object {
        /**
         * Name of the Room table.
         */
        const val TABLE_SEASON = "Season"
        /**
         * Name of the field holding the ID of the TvShow the season belongs to.
         */
        const val TV_SHOW_ID = "tvShowId"
    }

}
