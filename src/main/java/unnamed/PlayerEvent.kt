/*
 * Declares the events that the player screen, its trackers and its view model pass around, all in
 * one sealed BaseEvent hierarchy. Events without data are singletons, except four field-less plain
 * classes whose instances are all distinct. None are data classes, so classes with fields compare
 * by identity and print with the default toString.
 */
package unnamed

import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation

/** Events the player screen sends to its view model, and the playback events its trackers take. */
sealed class PlayerEvent : BaseEvent {
    /** The screen ends; [code] 0 is a normal close. */
    class ErrorEvent(val code: Int) : PlayerEvent()

    /** A new stream starts with this playback info. */
    class PlaybackInfoSet(val playbackInfo: PlaybackInformation.Data) : PlayerEvent()
    /**
     * Stateless milestones are singletons, so observers can compare them with == or match them
     * with is.
     */
    object TrackingStarted : PlayerEvent()
    /**
     * Both values are PlaybackTrack, which converts to any unit on read.
     */
    class ProgressUpdated(val position: PlaybackTrack, val duration: PlaybackTrack) : PlayerEvent()
    object ConnectionChecked : PlayerEvent()
    object PlaybackStopped : PlayerEvent()
    object PlaybackEnded : PlayerEvent()

    /** The cast dialog stopped a live stream on the receiver (a live stream can't pause). */
    object LiveStopped : PlayerEvent()

    // The media player's own events, as the Nielsen tracker takes them.
    object Paused : PlayerEvent()
    /**
     * A new instance each time, so two Interrupted events never compare equal.
     */
    class Interrupted : PlayerEvent()
    object Stopped : PlayerEvent()
    class Failed : PlayerEvent()
    object Released : PlayerEvent()
    class PlaybackInformationChanged(val data: PlaybackInformation.Data) : PlayerEvent()
    class DurationChanged(val duration: PlaybackTrack) : PlayerEvent()
    class PositionChanged(val position: PlaybackTrack) : PlayerEvent()
    class BufferingChanged(val percent: Int) : PlayerEvent()
    class StateChanged(val state: PlaybackState) : PlayerEvent()

    // The player's events and the controls' taps as PlayerViewModel tracks them.
    class MediaAssetLoaded(val mediaAsset: MediaAsset, val autoPlay: Boolean) : PlayerEvent()
    object Ended : PlayerEvent()
    object Prepared : PlayerEvent()
    object Idle : PlayerEvent()
    class SeekProgress : PlayerEvent()
    class MediaInfo : PlayerEvent()
    object Reset : PlayerEvent()
    class Error(val errorCode: String) : PlayerEvent()
    object Other : PlayerEvent()
    object Rewind : PlayerEvent()
    object TogglePlayback : PlayerEvent()
    object Forward : PlayerEvent()
}
