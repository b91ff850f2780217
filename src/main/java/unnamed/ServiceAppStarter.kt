/*
 * Starts the feature-flag refresh when the app starts, off the calling thread.
 */
package unnamed

import dk.soltanex.features.FeatureFlagsRefresher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Refreshes the remote feature flags in the app-wide scope; start returns without waiting.
 */
class ServiceAppStarter(private val featureFlagsRefresher: FeatureFlagsRefresher) : AppStarter {
    override fun start() {
        // Runs on the IO dispatcher in the app-wide scope, so the refresh outlives the caller and
        // its network or disk work stays off the caller's thread.
        AppScope.launch(Dispatchers.IO) {
            featureFlagsRefresher.refresh()
        }
    }
}
