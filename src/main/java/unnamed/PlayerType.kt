package unnamed

/** Where playback runs: on this device or on a cast receiver, or not known. */
sealed class PlayerType {
    object Unknown : PlayerType()
    object Local : PlayerType()
    object Chromecast : PlayerType()
}
