/*
 * Serves local EPG reads and writes from an EpgDatabase: programs go through its metadata DAO,
 * channels through its EPG DAO, and wiping the database is exposed as a deferred Completable.
 */
package unnamed

import dk.soltanex.epg.models.EpgChannel
import dk.soltanex.epg.models.TvProgram
import dk.soltanex.epg.persistence.EpgDatabase
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.internal.operators.maybe.MaybeFlatten

class EpgDataSource(val database: EpgDatabase) : EpgLocalDataSource {

    override fun getPrograms(timestamp: Long, limit: Int, channel: String) =
        database.metadataDao().getPrograms(timestamp, limit, channel)

    override fun getProgram(channelId: Int, timestamp: Long) =
        database.metadataDao().getProgram(channelId, timestamp)

    override fun saveChannels(channels: List<EpgChannel>) {
        database.epgDao().insertChannels(channels)
    }

    /**
     * Nothing runs until subscription; each subscription clears every table in the database.
     */
    fun observeChannels(): Completable =
        Completable.fromAction { database.clearAllTables() }

    override fun savePrograms(programs: ArrayList<TvProgram>) {
        database.metadataDao().insertPrograms(programs)
    }

    override fun getChannels(timestamp: Long): MaybeFlatten<List<EpgChannel>, List<EpgChannel>> {
        val channels = database.epgDao().getChannels(timestamp)
        // An empty channel list becomes an empty Maybe, so subscribers see completion with no
        // value; a non-empty list is passed on unchanged.
        return MaybeFlatten(channels) { if (it.isEmpty()) Maybe.empty() else Maybe.just(it) }
    }
}
