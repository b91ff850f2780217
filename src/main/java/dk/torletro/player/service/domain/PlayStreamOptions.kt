/*
 * Stream options mapped by Gson: scrubbing is kept as a string, and startOver as a boolean flag.
 */
package dk.torletro.player.service.domain

import com.google.gson.annotations.SerializedName

data class PlayStreamOptions(
    @SerializedName("scrubbing")
    val scrubbing: String,
    @SerializedName("startOver")
    val startOver: Boolean
)
