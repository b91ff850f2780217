/*
 * Declares the local EPG store's reads and writes: programs read by channel and time, single
 * programs read by channel id and time, and channels saved in bulk and read back by expiry time.
 */
package unnamed

import dk.soltanex.epg.models.EpgChannel
import dk.soltanex.epg.models.TvProgram
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The EPG's local store (EpgDataSource) that EpgRepository reads before it asks the EPG API.
 */
interface EpgLocalDataSource {
    fun getPrograms(timestamp: Long, limit: Int, channel: String): Single<List<TvProgram>>
    fun getProgram(channelId: Int, timestamp: Long): Maybe<TvProgram>
    fun saveChannels(channels: List<EpgChannel>)
    fun savePrograms(programs: ArrayList<TvProgram>)

    /** The stored channels that have not expired at [timestamp]; empty when there are none. */
    fun getChannels(timestamp: Long): Maybe<List<EpgChannel>>
}
