/*
 * Reporting part of a play response, mapped by Gson; trackingData is nullable, so it may be
 * absent.
 */
package dk.torletro.player.service.domain

import com.google.gson.annotations.SerializedName

data class PlayResponseReporting(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("intervalInSeconds")
    val intervalInSeconds: Int,
    @SerializedName("trackingData")
    val trackingData: PlayResponseTracking?
)
