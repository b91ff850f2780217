/*
 * Iterates a SnapshotStateSet by reading one element ahead from the delegate, so hasNext only
 * checks the prefetched value. The set's modification count is recorded at creation, and next or
 * remove fails if the set has changed since then.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateSet
import java.util.ConcurrentModificationException

internal class SnapshotStateSetIterator<T>(
    private val set: SnapshotStateSet<T>,
    private val delegate: Iterator<T>
) : MutableIterator<T> {

    private var modificationCount: Int = set.modification()
    private var next: T? = if (delegate.hasNext()) delegate.next() else null
    private var current: T? = null

    override fun hasNext(): Boolean = next != null

    override fun next(): T {
        if (set.modification() != modificationCount) {
            throw ConcurrentModificationException()
        }
        current = next
        next = if (delegate.hasNext()) delegate.next() else null
        return current ?: throw IllegalStateException()
    }

    override fun remove() {
        if (set.modification() != modificationCount) {
            throw ConcurrentModificationException()
        }
        // remove needs a preceding next, and two removes in a row throw because current is
        // cleared.
        if (current == null) {
            throw IllegalStateException()
        }
        set.remove(current as T)
        current = null
        // Re-reads the count so that this iterator's own removal does not trip the check.
        modificationCount = set.modification()
    }
}
