package unnamed

// Carries no state: every instance equals every other, and hashing is unsupported
class CustomAccessibilityAction {

    /**
     * All instances are equal, matching the stateless toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomAccessibilityAction) return false
        return true
    }

    /**
     * Throws on every call, so instances cannot be used as hash keys or set members.
     */
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        return "CustomAccessibilityAction(label=null, action=null)"
    }
}
