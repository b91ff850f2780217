/*
 * Read and insert contract for stored TV programmes: the list query returns a Single, while the
 * single-programme lookup returns a Maybe, so it can yield nothing.
 */
package unnamed

import dk.soltanex.epg.models.TvProgram
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The tvprograms table of the EPG database.
 */
interface MetadataDao {
    /** The programs of channel [limit] on TV day [channel] that begin before [timestamp]. */
    fun getPrograms(timestamp: Long, limit: Int, channel: String): Single<List<TvProgram>>

    /** Program [channelId] when it begins before [timestamp]. */
    fun getProgram(channelId: Int, timestamp: Long): Maybe<TvProgram>

    fun insertPrograms(programs: List<TvProgram>)
}
