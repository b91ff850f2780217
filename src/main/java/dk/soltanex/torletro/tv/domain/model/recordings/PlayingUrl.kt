/*
 * Holds one dash URL string, and Recording keeps two of these under different keys.
 */
package dk.soltanex.torletro.tv.domain.model.recordings

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PlayingUrl(
    @SerializedName("dash")
    private val dashUrl: String = ""
) : Serializable
