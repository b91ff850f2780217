package unnamed

import androidx.compose.runtime.internal.AtomicInt

/**
 * Holder for multiple flags expressed as an integer.
 *
 * Can be marked, checked and atomically transitioned.
 */
abstract class FlagHolder : FlagContainer {
    /** Stored flags */
    val flags = AtomicInt(0)

    /** Check whether the provided mask is marked */
    fun hasFlag(mask: Int): Boolean = (mask and flags.get()) != 0

    /** Mark provided mask */
    fun addFlag(mask: Int) {
        // Compare-and-set loop: retries if another thread changed the flags between read and
        // write.
        var current: Int
        do {
            current = flags.get()
            // Returns early without writing if any bit of mask is already set, so a partly set
            // mask is not completed.
            if ((current and mask) != 0) return
        } while (!flags.compareAndSet(current, current or mask))
    }
}
