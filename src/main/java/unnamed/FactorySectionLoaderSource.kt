/*
 * Turns the recording repository's program list into section cards. Recorded programs become
 * single cards or per-series folders; scheduled ones become a separate list that follows a quota
 * card. Both paths read observeRecordings and split on isScheduled, so each program lands in
 * exactly one of them.
 */
package unnamed

import dk.torletro.navigation.ui.npvr.ContentNpvrProgram
import dk.torletro.navigation.ui.npvr.ContentNpvrQuota
import dk.torletro.navigation.ui.npvr.ContentNpvrRecordingFolder
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The content of My page's recordings screens (NpvrScreenLoader): the recorded programs, where a
 * series with more than one recorded episode becomes one folder, and the scheduled ones after the
 * quota card.
 */
class FactorySectionLoaderSource(@JvmField val recordings: RecordingRepository) {

    /** The recorded programs as the items of a page's recordings section (FactorySectionLoader). */
    @JvmField val repository = RecordedContent()

    inner class RecordedContent {
        fun observe(): Single<SectionItems> = recordings.observeRecordings().map { SectionItems(toSectionContent(it)) }
    }

    class SectionItems(val items: List<ContentItem?>)

    /** The recorded programs (newest first, as given) as cards; the episodes of one series (a program of none stands alone) are folded into a folder. */
    fun toSectionContent(programs: List<NpvrProgram>): List<ContentItem?> {
        val recorded = programs.filterNot { it.isScheduled }
        val bySeries = recorded.groupBy { it.seriesId }
        val shown = mutableSetOf<String>()
        /**
         * Walks the list in its given order. A folder therefore sits where its series' first
         * episode appears, and takes that episode's begin time, artwork and title fallback.
         * Example: [A1, B, A2], with A1 and A2 in series A, gives [folder A (A1, A2), card B].
         */
        return recorded.mapNotNull { program ->
            val episodes = bySeries[program.seriesId].orEmpty()
            when {
                // An empty series id never folds, even though groupBy lumps all such programs
                // together.
                episodes.size < 2 || program.seriesId.isEmpty() -> ContentNpvrProgram(program)
                // add returns false for a series already folded, which drops its later episodes.
                !shown.add(program.seriesId) -> null
                else -> ContentNpvrRecordingFolder(
                    NpvrRecordingFolder(
                        id = program.seriesId,
                        title = program.seriesName ?: program.title,
                        begin = program.begin,
                        logoUrl = program.logoUrl,
                        coverUrl = program.coverUrl,
                        backdropUrl = program.backdropUrl,
                        latestRecordingTime = program.begin,
                        recordings = episodes,
                    )
                )
            }
        }
    }

    /** The quota card, then the programs still to be recorded, the next one first. */
    fun observeScheduled(): Observable<List<List<ContentItem>>> =
        Single.zip(recordings.getQuota(), recordings.observeRecordings()) { quota, programs ->
            val scheduled = programs.filter { it.isScheduled }.sortedBy { it.begin }
            // The quota card's count is programs.size, scheduled programs included; zip waits for
            // both sources and fails if either does.
            listOf(
                listOf<ContentItem>(ContentNpvrQuota(NpvrQuota(quota.RecordedHoursQuota, quota.CurrentlyRecordedHours, programs.size))),
                scheduled.map { ContentNpvrProgram(it) },
            )
        }.toObservable()
}
