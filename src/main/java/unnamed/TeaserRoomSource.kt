package unnamed

import dk.torletro.content.models.movie.persistence.TeaserRoomModel

/**
 * Repository of teaser rooms that can also replace and filter teaser lists.
 */
interface TeaserRoomSource: Repository<TeaserRoomModel> {
    fun updateTeasers(teasers: ArrayList<TeaserRoomModel>)

    fun filterTeasers(teasers: ArrayList<TeaserRoomModel>): ArrayList<TeaserRoomModel>
}
