/*
 * Forwards stop to the cast session's media client; with no session or no client, nothing happens.
 */
package unnamed

/** Commands to what plays on the connected cast device. */
class PlaybackService(private val castController: CastController) {
    /** Stops the cast device's playback; the session stays connected. */
    fun stop() {
        castController.session?.remoteMediaClient?.stop()
    }
}
