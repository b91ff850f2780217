package unnamed

/**
 * Holds a String value
 */
interface ValueHolder3 {
    /**
     * Implementations expose their held text through this single read-only property.
     */
    val value: String
}
