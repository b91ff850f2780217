/*
 * Finishes the wrapped activity, if one was given, each time the observed lifecycle owner reaches
 * onStop.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

class ActivityFinishAction(private val activity: FragmentActivity?) : LifecycleCallbacks {
    override fun onStop(owner: LifecycleOwner) {
        activity?.finish()
    }
}
