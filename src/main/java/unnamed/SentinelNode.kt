/*
 * Base list node whose g() always returns false; final stops subclasses from changing that.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

open class SentinelNode : LockFreeLinkedListNode() {
    final override fun g(): Boolean = false
}
