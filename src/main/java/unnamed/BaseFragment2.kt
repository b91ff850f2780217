package unnamed

import androidx.fragment.app.Fragment

@ClassMarker
abstract class BaseFragment2 : Fragment() {
    /**
     * One sink per fragment instance, disposed in T().
     */
    val lifecycleCallbacks = PlaybackSink()

    override fun T() {
        F = true
        lifecycleCallbacks.dispose()
    }
}
