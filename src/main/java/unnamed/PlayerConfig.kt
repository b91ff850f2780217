/*
 * Holds a mutable codec choice, returned as the current settings state, and two process-wide flags
 * in the companion.
 */
package unnamed

/** The player's settings: which media codec selector the player uses (the default one unless set). */
class PlayerConfig {
    var codecSelector: SettingsState.CodecSelector = SettingsState.CodecSelector.Default

    /**
     * Returns the selector itself, which is a SettingsState.
     */
    fun currentState(): SettingsState = codecSelector

    companion object {
        /** The older about view's release-candidate mark: a release build is none. */
        @JvmField var isReleaseCandidate = false

        /** The older player's video surface is secure (DRM video is kept out of screenshots and recordings). */
        @JvmField var secureSurface = true
    }
}
