/*
 * Holds two nullable image strings that Gson fills from the JSON keys 16x9 and 4x3.
 */
package dk.soltanex.epg.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TvProgramImage(
        @SerializedName("16x9")
        val sixteenNine: String? = null,
        @SerializedName("4x3")
        val fourThree: String? = null) : Serializable
