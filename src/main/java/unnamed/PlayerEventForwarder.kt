package unnamed

/**
 * Forwards the loaded media asset and the end of playback as events.
 */
class PlayerEventForwarder(
    co: PlayerSession
) : Content(co) {

    /**
     * Only a true flag posts Ended; false posts nothing.
     */
    override fun onPlaybackEnded(ended: Boolean) {
        if (ended) events.post(Event(PlayerSessionEvent.Ended))
    }

    override fun onAction(action: PlaybackStateEvent) {
        // no forwarding
    }

    /**
     * Duration changes post no event.
     */
    override fun onDurationChanged(first: String?, second: String?, duration: TimeRange) {

    }

    /**
     * autoPlay travels with the asset so receivers can decide whether to start playback.
     */
    override fun onMediaAssetLoaded(mediaAsset: MediaAsset, autoPlay: Boolean) {
        events.post(Event(PlayerSessionEvent.MediaAssetLoaded(mediaAsset, autoPlay)))
    }
}
