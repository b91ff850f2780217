/*
 * Wraps the single logo string that Gson reads from the key small_seapp.
 */
package dk.soltanex.torletro.tv.domain.model.recordings

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Logos(
    @SerializedName("small_seapp")
    private val _smallSeApp: String? = ""
) : Serializable
