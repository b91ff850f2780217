/*
 * Tracking data nested in the reporting part; both fields are nullable, so either may be missing.
 */
package dk.torletro.player.service.domain

import com.google.gson.annotations.SerializedName

data class PlayResponseTracking(
    @SerializedName("trackingId")
    val trackingId: String?,
    @SerializedName("stationId")
    val stationId: String?
)
