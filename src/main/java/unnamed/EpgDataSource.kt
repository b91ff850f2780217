package unnamed

import dk.soltanex.epg.models.EpgChannel
import dk.soltanex.epg.models.TvProgram
import dk.soltanex.epg.persistence.EpgDatabase
import io.reactivex.internal.operators.maybe.MaybeFlatten

/**
 * Storage backed by EpgDatabase: programs go through metadataDao, channels through epgDao.
 */
class EpgDataSource(val database: EpgDatabase) : EpgStorage {

    override fun getPrograms(timestamp: Long, limit: Int, channel: String) =
        database.metadataDao().getPrograms(timestamp, limit, channel)

    override fun getProgram(channelId: Int, timestamp: Long) =
        database.metadataDao().getProgram(channelId, timestamp)

    override fun saveChannels(channels: List<EpgChannel>) {
        database.epgDao().insertChannels(channels)
    }

    override fun observeChannels() =
        ActionCompletable(EpgDataSourceTask(0, this))

    override fun savePrograms(programs: ArrayList<TvProgram>) {
        database.metadataDao().insertPrograms(programs)
    }

    override fun getChannels(timestamp: Long): MaybeFlatten<*, *> {
        val channels = database.epgDao().getChannels(timestamp)
        // The DAO result is not returned as is; each emitted value goes through the channel list
        // mapper and the resulting source is flattened.
        return MaybeFlatten(channels, FunctionAdapter(2, ChannelListMapper(0)))
    }
}
