/*
 * Serializable playback progress, read from JSON keys "seconds" and "percentage".
 */
package dk.soltanex.epg.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Progress(
    @SerializedName("seconds")
    val seconds: Int,
    @SerializedName("percentage")
    val percentage: Int
) : Serializable
