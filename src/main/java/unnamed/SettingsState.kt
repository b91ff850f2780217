package unnamed

sealed interface SettingsState {
    enum class DeviceForm(val key: String) { PHONE("phone"), TABLET("tablet") }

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
