/*
 * Holds boolean rules for which actions a program asset offers on the details page. A helper
 * appends the not-streamable action to an action list.
 */
package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.StreamableContent
import dk.torletro.synopsis.SynopsisAction
import java.util.concurrent.TimeUnit

/** The details page's rules for a program's actions (SynopsisUseCase). */
object ProgramRules {
    /** Thirty minutes (ms): how soon before its start an upcoming program already offers play. */
    val PROGRAM_FLAGS = TimeUnit.MINUTES.toMillis(30)
    /**
     * This is the same value as PROGRAM_FLAGS, 30 × 60,000 = 1,800,000 ms.
     */
    val UPCOMING_WINDOW_MILLIS = PROGRAM_FLAGS

    /** A series can be recorded as it airs when the program names its series and it isn't recorded yet. */
    fun canRecordSeries(asset: Asset.ProgramAsset, isRecordingSeries: Boolean) = asset.seriesChannelId != null && !isRecordingSeries

    /** A series' recorded episodes can be deleted when the program has some. */
    fun canDeleteSeries(asset: Asset.ProgramAsset) = asset.seriesChannelId != null && !asset.recordings.isNullOrEmpty()
}

/** The reason an asset can't be played, as the last of its actions (the bar shows it as a notice). */
object AvailabilityMessages {
    /**
     * The action goes on the end of the list, so callers add it after every other action if it is
     * to stay last. The third argument is an empty string here.
     */
    fun addMessage(actions: MutableList<SynopsisAction>, cause: StreamableContent, description: Int) {
        actions.add(SynopsisAction.NotStreamable(cause, description, ""))
    }
}
