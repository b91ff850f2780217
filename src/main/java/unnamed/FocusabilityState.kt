/*
 * Singleton holding one canFocus flag. Reading the flag before any write throws the error that
 * RecordingSeriesFilter.failWith returns.
 */
package unnamed

internal object FocusabilityState : androidx.compose.ui.focus.d {
    private var canFocusValue: Boolean? = null

    override var canFocus: Boolean
        get() = canFocusValue
            ?: throw RecordingSeriesFilter.failWith("canFocus is read before it is written")
        set(value) {
            canFocusValue = value
        }
}
