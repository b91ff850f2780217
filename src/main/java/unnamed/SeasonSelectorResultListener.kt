/*
 * Forwards the UIEvent in a fragment result to fragment.postWhenStarted.
 */
package unnamed

import android.os.Bundle
import dk.torletro.synopsis.SynopsisFragment
import dk.torletro.synopsis.ui.UIEvent

/** The season picked in the selector dialog (RESULT_KEY_SEASON_SELECTOR: its SeasonSelected tap) goes on to the page's view model. */
class SeasonSelectorResultListener(
    private val fragment: SynopsisFragment,
) : (String, Bundle) -> kotlin.Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        // The safe cast ignores a missing key or a value that is not a UIEvent.
        @Suppress("DEPRECATION")
        (result.getSerializable("RESULT_KEY_SEASON_SELECTOR") as? UIEvent)?.let { fragment.postWhenStarted(it) }
    }
}
