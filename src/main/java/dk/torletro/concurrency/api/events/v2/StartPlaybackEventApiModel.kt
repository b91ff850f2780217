/*
 * Start-playback event data; event defaults to EventType.STARTPLAYBACK.value, so callers supply
 * only the remaining fields.
 */
package dk.torletro.concurrency.api.events.v2

import androidx.annotation.Keep
import dk.torletro.concurrency.api.events.EventType

@Keep
data class StartPlaybackEventApiModel (
        val event: String = EventType.STARTPLAYBACK.value,
        val assetId: String,
        val channelId : Int,
        val streamType: String,
        val deviceId: String,
        val application: String
)
