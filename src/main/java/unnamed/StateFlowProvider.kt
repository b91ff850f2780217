/*
 * Exposes the tombstoned flag as a flow of values that changes over time.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Whether the app is tombstoned (this version is retired and the user is sent to the store), as
 * it changes (TombstoningAppStarter).
 */
interface StateFlowProvider {
    fun stateFlow(): Flow<Boolean>
}
