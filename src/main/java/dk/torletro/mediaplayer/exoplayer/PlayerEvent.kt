/*
 * Closed set of player events for exhaustive when checks; ErrorEvent carries the
 * ExoPlaybackException, PlayingEvent is built anew on each use, and the rest are singletons.
 */
package dk.torletro.mediaplayer.exoplayer

import androidx.media3.exoplayer.ExoPlaybackException

sealed class PlayerEvent {
    class ErrorEvent(val error: ExoPlaybackException) : PlayerEvent()
    object BufferingEvent : PlayerEvent()
    object EndedEvent : PlayerEvent()
    object ReadyEvent : PlayerEvent()
    object SeekEvent : PlayerEvent()
    object PausedEvent : PlayerEvent()
    class PlayingEvent : PlayerEvent()
    object StoppedEvent : PlayerEvent()
    object TrackChangeEvent : PlayerEvent()
}
