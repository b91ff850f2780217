package unnamed

sealed interface SettingsState {
    sealed interface Orientation : SettingsState {
        object Portrait : Orientation
        object Unlocked : Orientation
    }
}
