/*
 * Gson-serializable program record with a required id, an optional name, and start and end as Long
 * values under matching keys.
 */
package dk.soltanex.tracking.agama.custom

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SessionProgramEvent(
        @SerializedName("id")
        private val id: String,
        @SerializedName("name")
        private val name: String?,
        @SerializedName("start")
        private val start: Long,
        @SerializedName("end")
        private val end: Long
) : Serializable
