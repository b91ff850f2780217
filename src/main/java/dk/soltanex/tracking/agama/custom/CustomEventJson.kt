/*
 * Gson-serializable payload holding one float value, always sent with type "g", unit "percent" and
 * null labels under one-letter JSON keys.
 */
package dk.soltanex.tracking.agama.custom

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CustomEventJson(value: Float) : Serializable {
    @SerializedName("t")
    private val type: String = "g"

    @SerializedName("v")
    private val value: Float = value

    @SerializedName("u")
    private val unit: String = "percent"

    @SerializedName("l")
    private val labels: Array<String>? = null
}
