/*
 * Gson-serializable state change carrying nullable to and from values. Duration always stays null.
 */
package dk.soltanex.tracking.agama.custom

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StateEvent(
        @SerializedName("to")
        private val to: String?,
        @SerializedName("from")
        private val from: String?
) : Serializable {

    @SerializedName("duration")
    private val duration: Int? = null
}
