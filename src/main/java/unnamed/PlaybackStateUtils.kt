/*
 * Playback status helpers plus a shared empty list.
 */
package unnamed

object PlaybackStateUtils {

    /**
     * Null is terminal; a CodedStatus is terminal only for codes 3 and 5; other statuses are not.
     */
    @JvmStatic
    fun PlaybackStatus?.isTerminalState(): Boolean =
        when (val state = this) {
            is CodedStatus ->
                when {
                    StatusCode.isSame(state.code, 5) -> true
                    StatusCode.isSame(state.code, 3) -> true
                    else -> false
                }
            null -> true
            else -> false
        }

    @JvmField
    val emptyList: List<Nothing> = emptyList()
}
