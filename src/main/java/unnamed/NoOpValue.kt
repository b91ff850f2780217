package unnamed

/** All instances are equal and share one hash code. */
@ClassMarker
class NoOpValue {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoOpValue) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
