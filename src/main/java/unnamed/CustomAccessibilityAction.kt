package unnamed

// Carries no state: every instance equals every other and shares one hash code
class CustomAccessibilityAction {

    /**
     * All instances are equal, matching the stateless toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomAccessibilityAction) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "CustomAccessibilityAction(label=null, action=null)"
    }
}
