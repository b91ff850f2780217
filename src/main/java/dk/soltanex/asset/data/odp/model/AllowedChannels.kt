/*
 * Gson wrapper for the JSON "channels" array, defaulting to an empty list.
 */
package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName

data class AllowedChannels(
    @SerializedName("channels")
    val allowedChannels : List<Channel> = listOf()
)
