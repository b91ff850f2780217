/*
 * Singleton cases, so checks use identity or is, and a when over them can be exhaustive.
 */
package unnamed

/** Where playback runs: on this device or on a cast receiver, or not known. */
sealed class PlayerType {
    /** Live TV on or off (`LiveTvStateProvider`). */
    object Enabled : PlayerType()
    object Disabled : PlayerType()
    object Unknown : PlayerType()
    /** This device's player. */
    object Native : PlayerType()
    /** A cast receiver's, which finds the stream itself from the media id and the DRM client. */
    object Drm : PlayerType()
}
