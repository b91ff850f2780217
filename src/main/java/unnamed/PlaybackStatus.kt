/*
 * Marks a status type, gives a status by its integer code, and compares codes by plain integer
 * equality.
 */
package unnamed

/** A playback's status, as [PlaybackStateUtils.isTerminalState] reads it. */
interface PlaybackStatus

/** A status given by its code. */
class CodedStatus(val code: Int) : PlaybackStatus

/** Compares status codes. */
object StatusCode {
    fun isSame(code: Int, other: Int): Boolean = code == other
}
