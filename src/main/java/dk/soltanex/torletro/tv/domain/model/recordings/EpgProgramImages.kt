/*
 * Wraps the single image string that Gson reads from the JSON key 16x9.
 */
package dk.soltanex.torletro.tv.domain.model.recordings

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EpgProgramImages(
    @SerializedName("16x9")
    private val _sixteenNine: String? = ""
) : Serializable
