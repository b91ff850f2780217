package dk.torletro.epgservice.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The image might come from 'image' object from the response JSON. The keys are '16x9' and '4x3'
 */
data class TvProgramImage(@SerializedName("16x9") val sixteenNine: String? = null,
                          @SerializedName("4x3") val fourThree: String? = null) : Serializable
