/*
 * Holds a DefaultValue cache of TypedValue; clear synchronizes on this instance.
 */
package unnamed

import android.util.TypedValue

class TypedValueCache {
    val cache = DefaultValue<TypedValue>()
    fun clear() {
        synchronized(this) {
            cache.clear()
        }
    }
}
