/*
 * Player state changes sent to the trackers; PlaybackStarted carries the stream choice and the
 * error count.
 */
package unnamed

/** The player's own state changes, as the trackers get them. */
sealed class StateEvent : BaseEvent {
    class PlaybackStarted(val useSecondaryStream: Boolean, val playerErrorCount: Int) : StateEvent()
}
