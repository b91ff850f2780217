/*
 * A single suspending action that receives a Boolean flag.
 */
package unnamed

interface SuspendBooleanAction {
    suspend fun runWithFlag(isActive: Boolean)
}
