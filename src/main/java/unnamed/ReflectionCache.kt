/*
 * Singleton holding one mutable getter/setter Method pair, null until assigned.
 */
package unnamed

import java.lang.reflect.Method

object ReflectionCache {

    class AccessorPair(val getter: Method, val setter: Method)
    var cache: ReflectionCache.AccessorPair? = null
}
