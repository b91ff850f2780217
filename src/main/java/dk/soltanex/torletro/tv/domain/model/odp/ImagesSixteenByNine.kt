/*
 * Holds three image size URLs from the JSON keys medium, large and xxlarge, each left empty when
 * its key is absent.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ImagesSixteenByNine : Serializable {

    @SerializedName("medium")
    private val _medium: String = ""

    @SerializedName("large")
    private val _large: String = ""

    @SerializedName("xxlarge")
    private val _xxLarge: String = ""
}
