/*
 * A closed range of Char values in which a start after the end counts as empty. All empty ranges
 * are equal and share hash -1.
 */
package unnamed

class CharRange(
    override val start: Char,
    override val endInclusive: Char
) : CharProgression(start, endInclusive), ClosedRange<Char> {

    override fun isEmpty(): Boolean = start > endInclusive

    override fun equals(other: Any?): Boolean =
        other is CharRange && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)

    /**
     * For example, 'a'..'c' hashes to 31*97+99 = 3106.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * start.code + endInclusive.code)

    override fun toString(): String = "$start..$endInclusive"

    companion object {
        init {
            // An empty range of Char values; created on class load but not kept.
            CharRange(1.toChar(), 0.toChar())
        }
    }
}
