package unnamed

/** The player's settings: which media codec selector the player uses (the default one unless set). */
class PlayerConfig {
    var codecSelector: SettingsState.CodecSelector = SettingsState.CodecSelector.Default

    fun currentState(): SettingsState = codecSelector
}
