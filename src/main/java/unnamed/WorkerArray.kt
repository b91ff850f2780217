/*
 * Growable array read without locking from a volatile snapshot; setSynchronized takes no lock
 * itself, so concurrent writers must be serialized by the caller.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.math.max
import kotlinx.coroutines.scheduling.CoroutineScheduler

internal class WorkerArray<T>(initialSize: Int) {

    @Volatile
    private var array = AtomicReferenceArray<T?>(initialSize)

    val capacity: Int get() = array.length()

    operator fun get(index: Int): T? {
        // One snapshot keeps the bounds check and the read on the same array.
        val array = this.array
        return if (index < array.length()) array[index] else null
    }

    @Suppress("UNCHECKED_CAST")
    fun setSynchronized(index: Int, value: CoroutineScheduler.b) {
        val oldArray = array
        val oldSize = oldArray.length()
        if (index < oldSize) {
            oldArray.set(index, value as T)
            return
        }
        // Grow to at least twice the old size
        val newSize = max(index + 1, oldSize * 2)
        val newArray = AtomicReferenceArray<T?>(newSize)
        for (i in 0 until oldSize) newArray[i] = oldArray[i]
        newArray[index] = value as T
        array = newArray
    }
}
