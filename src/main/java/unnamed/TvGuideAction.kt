/*
 * Defines the messages of the live controls' store: PlayerAction values are both store actions and
 * trackable events, while NavigationEvent is what the controls send back to the player.
 */
package unnamed

/** An action of the live controls' store (TvGuideController): what the controls ask and what the player reports. */
interface TvGuideAction

/** The live controls' actions, and the player's events as ActionMapper gives them. */
sealed class PlayerAction : TvGuideAction, BaseEvent {
    object GoLive : PlayerAction()
    object Restart : PlayerAction()
    object Close : PlayerAction()
    object Other : PlayerAction()
    object ShowControls : PlayerAction()
    object HideControls : PlayerAction()
    /**
     * Carries whether the stream currently plays; as a data class it compares by value.
     */
    data class Playing(val playing: Boolean) : PlayerAction()
    /**
     * Carries the failure's message text for the controls.
     */
    data class Failed(val message: String) : PlayerAction()

    /** Positions in milliseconds: where the stream plays, its length, its live edge, how far it seeks, the programme's start. */
    data class Progress(val position: Long, val duration: Long, val live: Long, val seekable: Long, val start: Long?, val startOver: Boolean) : PlayerAction()
}

/** Where the live controls send the player: to the live edge, the programme's start, the next item. */
sealed class NavigationEvent {
    /**
     * TnPlayerViewModel reloads the stream for GoLive and Restart and ignores NextItem.
     */
    object GoLive : NavigationEvent()
    object Restart : NavigationEvent()
    object NextItem : NavigationEvent()
}
