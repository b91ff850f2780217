/*
 * Carries the fields of a stop-playback event, with the event name defaulting to the STOPPLAYBACK
 * event type's value.
 */
package dk.torletro.concurrency.api.events.v2

import dk.torletro.concurrency.api.events.EventType

data class StopPlaybackEventApiModel(
    val event: String = EventType.STOPPLAYBACK.value,
    val assetId: String,
    val channelId: Int,
    val streamType: String,
    val deviceId: String,
    val application: String
)
