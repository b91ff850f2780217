package unnamed

import dk.torletro.content.models.tvshow.persistence.TvShowRoomModel

interface TvShowDao2 : Repository<TvShowRoomModel> {

    /**
     * Returns the ids of the inserted rows as an ArrayList.
     */
    fun insertAndReturnIds(tvShows: List<TvShowRoomModel>): ArrayList<Long>

    fun updateAll(entities: List<TvShowRoomModel>)

}
