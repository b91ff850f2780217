package unnamed

import dk.soltanex.epg.models.EpgChannel
import dk.soltanex.epg.models.TvProgram
import io.reactivex.Single as ApiCall

interface EpgApi
{
    fun getChannels(channelId: Long): ApiCall<List<EpgChannel>>
    fun getProgram(channelId: Int, programId: String?): ApiCall<TvProgram>
    fun getProgramSeries(seriesId: Int, title: String?): ApiCall<List<TvProgram>>
    // The dates are strings, and the timestamp is passed separately from them.
    fun getPrograms(channelId: Int, fromDate: String?, toDate: String, timestamp: Long): ApiCall<List<TvProgram>>
}
