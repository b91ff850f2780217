/*
 * Forwards the forced-update screen's button click to the store-opening function it was given.
 */
package unnamed

import androidx.lifecycle.ViewModel

/** The forced-update screen's view model: its one action opens the app's store page. */
class TombstoningViewmodel(private val openStore: () -> Any?) : ViewModel() {
    fun onActionClicked() {
        openStore()
    }
}
