/*
 * Holds an insertion-ordered set and map per instance, plus the default charset read when the
 * object is created.
 */
package unnamed

import java.nio.charset.Charset
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class ConnectionState {
    val sessionSet: LinkedHashSet<Any> = LinkedHashSet()
    val cacheMap: LinkedHashMap<Any, Any> = LinkedHashMap()
    val charset: Charset = Charset.defaultCharset()
}
