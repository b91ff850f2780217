/*
 * Gson reads the station and sub-brand ids into nullable strings, so either may be null.
 */
package dk.soltanex.streamurl.api.data

import com.google.gson.annotations.SerializedName

data class PlaybackTrackingApiModel(
    @SerializedName("n_station_id")
    val stationId: String?,
    @SerializedName("n_subbrand_id")
    val subBrandId: String?
)
