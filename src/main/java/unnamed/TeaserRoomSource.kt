/*
 * Replaces stored teaser models and returns the teaser models selected by a list of movie ids.
 */
package unnamed

import dk.torletro.content.models.movie.persistence.TeaserRoomModel

interface TeaserRoomSource {
    fun updateTeasers(teasers: List<TeaserRoomModel>)

    fun filterTeasers(movieIds: List<String>): List<TeaserRoomModel>
}
