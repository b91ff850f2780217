package unnamed

sealed interface SettingsState {
    enum class DeviceForm(val key: String) { PHONE("phone"), TABLET("tablet") }

    sealed interface Orientation : SettingsState {
        object Portrait : Orientation
        object Unlocked : Orientation
    }
}
