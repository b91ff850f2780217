/*
 * Writes channel rows and reads back those still valid at a given time.
 */
package unnamed

import dk.soltanex.epg.models.EpgChannel
import io.reactivex.Maybe

/**
 * The channels table of the EPG database.
 */
interface EpgDao {
    fun insertChannels(channels: List<EpgChannel>)

    /** Channels whose cache has not expired at [timestamp]. */
    fun getChannels(timestamp: Long): Maybe<List<EpgChannel>>
}
