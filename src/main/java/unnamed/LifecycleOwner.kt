package unnamed

import androidx.lifecycle.Lifecycle

/**
 * A class that has an Android lifecycle.
 *
 * @see Lifecycle
 */
interface LifecycleOwner {
    /**
     * Returns the Lifecycle of the provider.
     *
     * @return The lifecycle of the provider.
     */
    val lifecycle: Lifecycle
}
