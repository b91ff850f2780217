/*
 * Value type for the fallback flag. Header and message default to null, and Default is the
 * non-fallback status with neither.
 */
package unnamed

/** Whether the backend runs this app in fallback mode, with the notice to show then. */
data class FallbackStatus(
    val isFallback: Boolean,
    val header: String? = null,
    val message: String? = null,
) {
    companion object {
        /** No status known: not in fallback. */
        @JvmField
        val Default = FallbackStatus(false)
    }
}
