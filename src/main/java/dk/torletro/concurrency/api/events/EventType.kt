/*
 * Names the three playback events; value holds each event's camelCase string.
 */
package dk.torletro.concurrency.api.events

internal enum class EventType(val value: String) {
    STARTPLAYBACK("startPlayback"),
    STILLPLAYING("stillPlaying"),
    STOPPLAYBACK("stopPlayback")
}
