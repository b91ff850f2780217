/*
 * Memoizes the JVM class name of each ViewModelClass in a concurrent map. Two threads missing at
 * once both compute and store the same name.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

object ClassNameCache {
    val classNameCache: ConcurrentHashMap<ViewModelClass<*>, String> = ConcurrentHashMap()

    fun nameOf(c: ViewModelClass<*>): String {
        var name = classNameCache[c]
        if (name == null) {
            name = c.java.name
            classNameCache[c] = name
        }
        return name
    }
}
