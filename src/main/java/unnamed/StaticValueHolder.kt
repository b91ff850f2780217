/*
 * A ValueHolder whose map ignores the locals passed in and always returns the stored value;
 * equality, hash and string form depend only on that value, as a data class would.
 */
package unnamed

class StaticValueHolder<T>(val value: T): ValueHolder<T> {
    override fun map(locals: CompositionLocalsHolder): T {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticValueHolder<*>) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        val component1: Any? = value
        // A null value hashes to 0.
        return (if (component1 == null) 0 else component1.hashCode())
    }

    override fun toString(): String {
        val component1: Any? = value
        return "StaticValueHolder(value=$component1)"
    }
}
