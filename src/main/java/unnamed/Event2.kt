/*
 * Closed set of events: five argument-free singletons and three data-carrying cases; the
 * singletons print as their simple class name.
 */
package unnamed

sealed class Event2 : BaseEvent() {
    object Reset : Event2()
    object Pause : Event2()
    object Resume : Event2()
    object Finish : Event2()
    object Cancel : Event2()

    data class Initialize(val nextAsset: PlaybackRequest? = null) : Event2()
    data class Update(val position: Int, val duration: Int) : Event2()
    data class Error(val throwable: Throwable? = null) : Event2()

    override fun toString(): String = javaClass.simpleName
}
