/*
 * Passes the guide screen's per-day program load through to the EPG repository, and exposes its
 * date-to-TV-day formatter statically.
 */
package unnamed

import androidx.lifecycle.ViewModel
import dk.soltanex.epg.models.TvProgram
import io.reactivex.Single
import java.util.Date

/** The older single-channel guide's programs: a channel's programs of one TV day, from the EPG repository. */
class ProgramsViewModel(private val repository: EpgRepository) : ViewModel() {

    /**
     * Nothing is cached here, so each call starts a new repository load.
     */
    fun getPrograms(channelId: Int, tvDate: String): Single<List<TvProgram>> =
        repository.loadProgramDetails(channelId, tvDate)

    companion object {
        /** The TV day ("yyyy-MM-dd", Copenhagen; before 06:00 is the day before) that a date falls on. */
        @JvmStatic
        fun toRequestDate(date: Date): String = EpgRepository.formatTvDate(date)
    }
}
