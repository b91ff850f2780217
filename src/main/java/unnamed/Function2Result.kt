package unnamed

/**
 * A two-argument function that also satisfies the one-result Function contract.
 */
interface Function2Result<in P1, in P2, out R> : Function<R> {
    fun invoke2(p1: P1, p2: P2): R
}
