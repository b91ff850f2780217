/*
 * Fetches programs from the EPG API service, which is resolved from Koin's global context. The
 * now-and-next query loads the channel's whole TV day. It drops programs without an end or already
 * ended, sorts the rest by begin (a missing begin sorts first) and keeps at most two.
 */
package unnamed

import dk.torletro.epgservice.EpgApiService
import dk.torletro.epgservice.models.TvProgram
import io.reactivex.Single
import org.koin.core.context.GlobalContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The older screens' programs, from the EPG service: one program, and a channel's program on air with the next. */
class ProgramRepository {
    /**
     * This is a getter, so the service is looked up from Koin on every access rather than once at
     * construction.
     */
    private val api get() = GlobalContext.get().get<EpgApiService>()

    /**
     * The API takes the id as a string.
     */
    fun getProgram(id: Int): Single<TvProgram> = api.getProgram(id.toString())

    /** The program on air at [now] on the channel, then the next one (the now-and-next list). */
    fun getCurrentProgram(channelId: Int, now: Date): Single<List<TvProgram>> =
        api.getChannelTvDay(channelId, tvDate(now)).map { day ->
            day.programs.orEmpty()
                .filter { it.end != null && it.end.time > now.time }
                .sortedBy { it.begin?.time ?: 0L }
                .take(2)
        }

    /** The TV day of a moment: it starts at 06:00 Copenhagen time. */
    private fun tvDate(now: Date): String {
        // A new formatter is made on each call, so no SimpleDateFormat is shared between callers.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("Europe/Copenhagen")
        // Six hours are subtracted before formatting, so times from 00:00 to 05:59 fall on the
        // previous date. For example, 03:00 on the 10th formats as the 9th, while 07:00 stays the
        // 10th.
        return format.format(Date(now.time - 6 * 3600 * 1000L))
    }
}
