/*
 * Contract for a suspending await that returns an untyped result.
 */
package unnamed

interface SuspendAction2 {
    suspend fun await(): Any?
}
