/*
 * Used as a fragment-result callback: the request key plays no part, and only the result bundle is
 * read.
 */
package unnamed

import android.os.Bundle
import dk.torletro.synopsis.SynopsisFragment
import dk.torletro.synopsis.ui.UIEvent

/** Hands the event picked in the more-actions sheet (RESULT_KEY_MORE_ACTIONS) on to the page's view model. */
class MoreActionsResultListener(private val fragment: SynopsisFragment) : (String, Bundle) -> kotlin.Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        // A missing entry, or one that is not a UIEvent, is dropped by the safe cast.
        @Suppress("DEPRECATION")
        (result.getSerializable("RESULT_KEY_MORE_ACTIONS") as? UIEvent)?.let { fragment.postWhenStarted(it) }
    }
}
