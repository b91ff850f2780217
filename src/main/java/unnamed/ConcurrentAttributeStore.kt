/*
 * Keeps attributes in a ConcurrentHashMap keyed by AttributeKey, so single reads and writes from
 * several threads need no extra locking.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class ConcurrentAttributeStore : AttributeStore {
    private val attributes = ConcurrentHashMap<AttributeKey<*>, Any>()

    override fun put(key: AttributeKey<*>, value: Any) {
        attributes[key] = value
    }

    override fun keys(): List<AttributeKey<*>> {
        return attributes.keys.toList()
    }

    override fun contains(key: AttributeKey<*>): Boolean {
        return attributes.containsKey(key)
    }

    override fun get(key: AttributeKey<*>): Any? {
        return attributes[key]
    }

    override fun require(key: AttributeKey<*>): Any {
        return get(key) ?: throw IllegalStateException("No instance for key $key")
    }

    /**
     * With no lock, two threads that both miss may each run block, but both get back the first
     * value stored and the other is discarded.
     */
    override fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> T): T {
        val instance = attributes[key]
        return (if (instance != null) {
            instance
        } else {
            // Another thread may have stored a value in the meantime; that one wins
            val newValue = block()
            attributes.putIfAbsent(key, newValue) ?: newValue
        }) as T
    }

    /**
     * Returns the backing map itself, not a copy, so later writes show through it.
     */
    fun asMap(): Map<AttributeKey<*>, Any> = attributes
}
