/*
 * Gson-serializable user record pairing a required legacy flag with a non-null personaId.
 */
package dk.soltanex.tracking.agama.custom

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserDataEvent(
        @SerializedName("legacy")
        private val legacy: Boolean,
        @SerializedName("personaId")
        private val personaId: String
) : Serializable
