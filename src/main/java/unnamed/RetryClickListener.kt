/*
 * Reads the fragment's viewModel at click time, so a replaced view model is the one that gets
 * called.
 */
package unnamed

import android.view.View
import dk.torletro.startup.ui.StartupCheckFragment

/**
 * The retry button of the offline view runs the pre-check again.
 */
class RetryClickListener(private val fragment: StartupCheckFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.preCheck()
    }
}
