/*
 * A fun interface, so a Kotlin lambda (state, action) -> state can implement it directly.
 */
package unnamed

/** Folds an action into a store's state, giving the next state. */
fun interface Reducer<S, A> {
    fun reduce(state: S, action: A): S
}
