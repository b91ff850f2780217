/*
 * Gson-serializable wrapper holding one nullable version string under key version.
 */
package dk.soltanex.tracking.agama.custom

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VersionEvent(
        @SerializedName("version")
        private val version: String?
) : Serializable
