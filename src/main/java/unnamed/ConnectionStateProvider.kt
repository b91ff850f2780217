/*
 * Reports which player type the current playback runs on.
 */
package unnamed

/** Tells on which player the current playback runs. */
interface ConnectionStateProvider {
    fun currentPlayerType(): PlayerType
}
