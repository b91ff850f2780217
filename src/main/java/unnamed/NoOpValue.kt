package unnamed

/** All instances are equal; hashing is not supported. */
@ClassMarker
class NoOpValue {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoOpValue) return false
        return true
    }

    /**
     * Always throws, so instances cannot serve as hash keys or set members.
     */
    override fun hashCode(): Int {
        throw NullPointerException()
    }
}
