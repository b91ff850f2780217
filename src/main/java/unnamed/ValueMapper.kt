/*
 * Produces a value of type T from a composition locals holder.
 */
package unnamed

interface ValueMapper<T : Any?> {
    fun map(compositionLocalsHolder: CompositionLocalsHolder): T
}
