/*
 * Declares one operation that resets the kept tombstoning data, given an untyped state.
 */
package unnamed

/**
 * Keeps the tombstoning data; reset clears it when the app becomes tombstoned again
 * (TombstoningAppStarter).
 */
interface TombstoneHandler {
    fun reset(state: Any?)
}
