/*
 * Same fields as the start model; only the event default differs, EventType.STILLPLAYING.value.
 */
package dk.torletro.concurrency.api.events.v2

import androidx.annotation.Keep
import dk.torletro.concurrency.api.events.EventType

@Keep
data class StillPlayingEventApiModel(
        val event: String = EventType.STILLPLAYING.value,
        val assetId: String,
        val channelId : Int,
        val streamType: String,
        val deviceId: String,
        val application: String
)
