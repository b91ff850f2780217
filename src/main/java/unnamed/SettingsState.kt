/*
 * Names the states and settings the screens switch on as one sealed hierarchy, so a when over a
 * branch such as Orientation or Tv must cover every object in it.
 */
package unnamed

sealed interface SettingsState {
    /** The settings screen with its header row. */
    sealed interface Page : SettingsState

    /**
     * Loaded and Empty are both Page, while Limited is a SettingsState outside Page.
     */
    object Loaded : Page

    /** The settings page content alone. */
    object Empty : Page

    /** Limited connectivity: only what needs no device settings is shown. */
    object Limited : SettingsState

    /**
     * key is the lower-case string for each form, phone or tablet.
     */
    enum class DeviceForm(val key: String) { PHONE("phone"), TABLET("tablet") }

    sealed interface Orientation : SettingsState {
        /**
         * SettingsInteractor picks Portrait for phones and Unlocked otherwise.
         */
        object Portrait : Orientation
        object Unlocked : Orientation
    }

    /** The kind of device, see [PlatformInfo]. */
    sealed interface Platform : SettingsState

    object Android : Platform

    /**
     * Tv is itself a Platform, so a check for Platform also matches every Tv kind.
     */
    sealed interface Tv : Platform {
        object Streamer : Tv
        object Audio : Tv
        object AndroidTv : Tv
        object FireTv : Tv
    }

    /** The player's media codec selector (ExoPlayerCore). */
    sealed interface CodecSelector : SettingsState {
        object Default : CodecSelector
        object Custom : CodecSelector
    }

    /** The largest video that the player picks. */
    enum class VideoSize { Full, Reduced }
}
