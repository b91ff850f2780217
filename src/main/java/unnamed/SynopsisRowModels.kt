/*
 * Row and chip models of the details page, and the watched-progress source its tiles and hero
 * read. ProgressCacheWatchProgressRepository answers three questions from one ProgressCache and
 * the server clock: a series' bookmarked episode with its progress, how far a broadcast has run,
 * and which progress entries changed after collection began.
 */
package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.ProgramEpisode
import dk.soltanex.progress.ProgressCache
import dk.torletro.synopsis.SynopsisAction

/** The hero's recording chip of a program that records (live: it records now; automatic: its series). */
class RecordingBadge(val liveStatus: Boolean, val isAutomaticRecordingSet: Boolean) : ChipDataModel(), RecordingInfo {
    override val isSeries: Boolean get() = isAutomaticRecordingSet
    override val isHighlighted: Boolean get() = liveStatus
}

/** A heading between a program's episode rows (the upcoming broadcasts). */
class SectionTitleItem(val title: String) : DetailsListRow()

/** The link under a program's broadcasts to all of them (the archive list). */
class SeeAllItem(val action: SynopsisAction, val title: String) : DetailsListRow()

/** The row that loads a program's next (or previous) page of episodes. */
class LoadMoreItem(val action: SynopsisAction) : DetailsListRow() {
    /** While its page loads (the row shows a spinner). */
    var isLoading = false
}

/** The user's watched progress, for the details page's tiles and hero. */
interface WatchProgressRepository {
    /** The stored progress of the user's assets. */
    fun getProgressCache(): ProgressCache

    /** A series' episode that the user watched last (its bookmark) and its progress; Empty without one. */
    fun progressForAsset(asset: Asset.SeriesAsset): Pair<Asset.Episode?, ContentProgress>

    /** How far (percent) a broadcast from [from] to [to] (epoch milliseconds) has run now. */
    fun getProgress(from: Long, to: Long): Int?

    /** Each stored progress as it changes from now on (the player's, the server's). */
    fun progressUpdates(): kotlinx.coroutines.flow.Flow<ContentProgress>
}

/** [WatchProgressRepository] over the progress cache and the server's clock. */
class ProgressCacheWatchProgressRepository(
    private val progressCache: ProgressCache,
    private val clock: ServerClock,
) : WatchProgressRepository {
    override fun getProgressCache() = progressCache

    override fun progressForAsset(asset: Asset.SeriesAsset): Pair<Asset.Episode?, ContentProgress> {
        // A bookmarked episode with no cache entry also gets ContentProgress.Empty.
        val episode = asset.latestBookmark?.episode
        return episode to (episode?.let { progressCache.findProgress(it.id, null) } ?: ContentProgress.Empty)
    }

    /**
     * The arithmetic runs in Long, so millisecond spans don't overflow before dividing. An empty
     * or reversed span gives null. For example, from 1000 to 3000 with the clock at 2500 gives
     * (1500*100)/2000 = 75; a time before from gives 0, and one after to gives 100.
     */
    override fun getProgress(from: Long, to: Long): Int? =
        if (to <= from) null else (((clock.currentTimeMillis() - from) * 100) / (to - from)).toInt().coerceIn(0, 100)

    /**
     * The cache is snapshotted when collection starts. On each cache update, every entry is
     * compared with the last value seen and emitted only if new or changed. Copying progressById
     * first keeps the iteration off the live map. Removed entries are never emitted.
     */
    override fun progressUpdates() = kotlinx.coroutines.flow.flow {
        val shown = HashMap(progressCache.progressById)
        progressCache.updates.collect {
            HashMap(progressCache.progressById).forEach { (key, progress) -> if (shown.put(key, progress) != progress) emit(progress) }
        }
    }
}

/** A program's episode's own actions (its more-actions sheet). */
interface ProgramContext {
    suspend fun loadMenuActions(episode: ProgramEpisode): List<SynopsisAction>
}
