package unnamed

/**
 * Single-method interface so a lambda can stand in for it.
 */
public fun interface Action {
    public fun get()
}
