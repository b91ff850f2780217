/*
 * A lifecycle owner that also exposes a dispatcher for back presses.
 */
package unnamed

import androidx.activity.OnBackPressedDispatcher

interface BackPressedOwner : LifecycleOwner {

    val onBackPressedDispatcher: OnBackPressedDispatcher
}
