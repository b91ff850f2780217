/*
 * Maps each view state to the check screen's two panels, so exactly one of loading and offline is
 * visible.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import dk.torletro.startup.ui.StartupCheckFragment

/**
 * Shows StartupCheckFragment's view state: the loading indicator while the pre-check runs, the
 * offline view with its retry button when the network is not usable.
 */
class StartupCheckObserver(
    private val kind: Int,
    private val fragment: StartupCheckFragment
) : Observer<StartupCheckViewState> {
    override fun onChanged(value: StartupCheckViewState) {
        // No binding means the view is gone, so the state is dropped.
        val binding = fragment.binding ?: return
        // Only Loading counts here: Unavailable and NoConnection both show the offline panel. For
        // example, Unavailable hides loading and shows offline.
        val loading = value == StartupCheckViewState.Loading
        binding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
        binding.offlineView.visibility = if (loading) View.GONE else View.VISIBLE
    }
}
