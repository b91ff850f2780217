/*
 * Provides an Rx function that narrows a series list to the program with a fixed id. A static
 * helper also converts a recording into the EPG service's program model.
 */
package unnamed

import dk.soltanex.epg.models.TvProgram
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** Picks the program with the given id out of its series; an error when the series lacks it. */
class ProgramMapper(private val id: Int) : Function<List<TvProgram>, SingleSource<TvProgram>> {
    /**
     * The first match wins if ids repeat. An empty or non-matching list gives a failed Single
     * carrying NoSuchElementException, so a flatMap that uses this function errors downstream.
     */
    override fun apply(series: List<TvProgram>): SingleSource<TvProgram> =
        series.firstOrNull { it.id == id }?.let { Single.just(it) }
            ?: Single.error(NoSuchElementException("Program $id is not in its series"))

    /**
     * The fully qualified name is needed because the file imports another TvProgram type. A
     * recording id that isn't an integer becomes 0, so "123" maps to 123 and "abc" maps to 0.
     */
    companion object {
        /** A recording's program as the older screens' EPG program. */
        @JvmStatic
        fun map(recording: RecordingItem.Recording): dk.torletro.epgservice.models.TvProgram =
            dk.torletro.epgservice.models.TvProgram(
                id = recording.id.toIntOrNull() ?: 0,
                title = recording.name,
                channelId = recording.channelId,
                channelName = recording.channelName,
                seriesName = recording.seriesName,
                isArchive = recording.isArchive,
                description = recording.description,
                begin = recording.beginDate,
                end = recording.endDate,
                genreName = recording.genre,
                duration = recording.durationSeconds,
            )
    }
}
