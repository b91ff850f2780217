/*
 * Declares the Room DAO contract for stored TV shows: upserting a list, lookup by ids, and
 * BaseDao's insert and update narrowed to this model, with insert returning an ArrayList of row
 * ids.
 */
package unnamed

import dk.torletro.content.models.tvshow.persistence.TvShowRoomModel

interface TvShowRoomDao : BaseDao<TvShowRoomModel> {

    /** Inserts the shows, or updates those that are stored. */
    fun upsertTvShows(collection: List<TvShowRoomModel>)

    /** The stored shows of the ids. */
    fun getTvShowsByIds(ids: List<String>): ArrayList<TvShowRoomModel>

    /**
     * Returns the ids of the inserted rows as an ArrayList.
     */
    override fun insertAndReturnIds(tvShows: List<TvShowRoomModel>): ArrayList<Long>

    override fun updateAll(entities: List<TvShowRoomModel>)

}
