/*
 * Starts a fragment's postponed enter transition once its screen is ready to be seen.
 */
package unnamed

import androidx.fragment.app.Fragment

/**
 * Tells that the screen after the splash is laid out: the transition held back in its constructor
 * may start.
 */
object SplashNotifier {
    fun notifyReady(fragment: Fragment) {
        fragment.startPostponedEnterTransition()
    }
}
