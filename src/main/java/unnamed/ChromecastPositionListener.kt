package unnamed

/**
 * Updates the playback state of the given [RemoteChromecastPlayer] on position updates.
 */
internal class ChromecastPositionListener(
    private val player: CastSession,
    private val remoteChromecastPlayer: RemoteChromecastPlayer
) : CastMediaSource.StatusListener {

    override fun onPositionUpdate(position: Long, timestamp: Long) {
        val duration = player.mediaSource()?.duration() ?: 0L
        // Without a media source the player counts as buffering and not playing, and the duration
        // falls back to 0.
        val buffering = player.mediaSource()?.isBuffering() != false
        val playing = player.mediaSource()?.isPlaying() == true

        val state = remoteChromecastPlayer.stateSubject.value()

        // A buffering state is left only once the source stops buffering; Ready receives !playing.
        if (state is PlaybackState.Buffering) {
            remoteChromecastPlayer.stateSubject.publish(if (!buffering) PlaybackState.Ready(!playing) else state)
        } else if (state is PlaybackState.Info) {
            // From Info, Ready is published before the position state.
            remoteChromecastPlayer.stateSubject.publish(PlaybackState.Ready(!playing))
            remoteChromecastPlayer.stateSubject.publish(remoteChromecastPlayer.positionState(position, duration, remoteChromecastPlayer.timestampOf(timestamp)))
        } else {
            remoteChromecastPlayer.stateSubject.publish(remoteChromecastPlayer.positionState(position, duration, remoteChromecastPlayer.timestampOf(timestamp)))
        }
    }
}
