/*
 * A no-payload body: only EmptyContent itself compares equal to it, and its hash code is a fixed
 * constant.
 */
package unnamed

/**
 * Singleton content with a length of zero.
 */
object EmptyContent : OutgoingBody.NoPayload() {
    override val length: Long?
        get() = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is EmptyContent
    }

    override fun hashCode(): Int = 1450860306

    override fun toString() = "EmptyContent"
}
