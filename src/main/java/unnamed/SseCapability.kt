/*
 * A singleton capability that equals any SseCapability and has a constant hash code and a constant
 * string form.
 */
package unnamed

/**
 * Capability marker for server-sent events.
 */
object SseCapability : EngineCapability<Unit> {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SseCapability) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return -177755299
    }

    override fun toString(): String {
        return "SSECapability"
    }
}
