/*
 * Room entity that stores one episode row per id in the table named by TABLE_NAME, and implements
 * Episode so that stored rows can be used wherever an Episode is expected.
 */
package dk.torletro.content.models.episode.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import dk.torletro.content.models.episode.Episode

@Entity(tableName = EpisodeRoomImpl.TABLE_NAME)
data class EpisodeRoomImpl(
    override val number: String,
    override val name: String,
    override val seasonName: String,
    override val seasonId: String,
    override val seasonNumber: Int,
    override val tvShowName: String,
    override val tvShowId: String,
    @PrimaryKey
    override val id: String
) : Episode {
    companion object {
        const val TABLE_NAME = "Episodes"
        const val PRIMARY_KEY = "id"
    }
}
