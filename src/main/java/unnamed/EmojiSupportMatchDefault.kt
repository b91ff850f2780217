/*
 * Behaves as a stateless marker: every instance equals every other, all share one hash and print
 * one fixed name.
 */
package unnamed

@androidx.compose.runtime.Immutable
class EmojiSupportMatchDefault() {

    /**
     * The Int argument is ignored.
     */
    constructor(value: Int) : this()

    override fun equals(other: Any?): Boolean {
        return other is EmojiSupportMatchDefault
    }

    override fun hashCode(): Int {
        return 0.hashCode()
    }

    override fun toString(): String {
        return "EmojiSupportMatch.Default"
    }
}
