package unnamed

sealed interface SettingsState {
    sealed interface Orientation : SettingsState {
        object Portrait : Orientation
        object Unlocked : Orientation
    }

    /** The kind of device, see [PlatformInfo]. */
    sealed interface Platform : SettingsState

    object Android : Platform

    sealed interface Tv : Platform {
        object Streamer : Tv
        object Audio : Tv
        object AndroidTv : Tv
        object FireTv : Tv
    }
}
