package unnamed

import dk.soltanex.epg.models.TvProgram
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** Picks the program with the given id out of its series; an error when the series lacks it. */
class ProgramMapper(private val id: Int) : Function<List<TvProgram>, SingleSource<TvProgram>> {
    override fun apply(series: List<TvProgram>): SingleSource<TvProgram> =
        series.firstOrNull { it.id == id }?.let { Single.just(it) }
            ?: Single.error(NoSuchElementException("Program $id is not in its series"))
}
