package unnamed

/**
 * A progression of values of type `Char`.
 */
public open class CharProgression
/** Creates a progression from the specified [first] and [last] characters with step 1. */
public constructor(
        first: Char,
        last: Char
) : Iterable<Char> {
    /** The first element in the progression. */
    public val start: Char = first

    /** The last element in the progression. */
    public val end: Char = CommonUtils.findLastInStep(first.code, last.code, 1).toChar()

    /**
     * The step of the progression.
     */
    public val step: Int = 1

    public override fun iterator(): Iterator<Char> = CharProgressionIterator(start, end, step)
}
