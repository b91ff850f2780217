package unnamed

/** Where playback runs: on this device or on a cast receiver, or not known. */
sealed class PlayerType {
    /** Live TV on or off (`LiveTvStateProvider`). */
    object Enabled : PlayerType()
    object Disabled : PlayerType()
    object Unknown : PlayerType()
    object Local : PlayerType()
    object Chromecast : PlayerType()
}
