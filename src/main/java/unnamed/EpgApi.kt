/*
 * Declares guide lookups, each returned as an RxJava Single emitting one result or an error:
 * channels, a programme, a series, or programmes between dates.
 */
package unnamed

import dk.soltanex.epg.models.EpgChannel
import dk.soltanex.epg.models.TvProgram
import io.reactivex.Single

interface EpgApi
{
    fun getChannels(channelId: Long): Single<List<EpgChannel>>
    fun getProgram(channelId: Int, programId: String?): Single<TvProgram>
    fun getProgramSeries(seriesId: Int, title: String?): Single<List<TvProgram>>
    // Only fromDate may be null; toDate is always required.
    fun getPrograms(channelId: Int, fromDate: String?, toDate: String, timestamp: Long): Single<List<TvProgram>>
}
