/*
 * Holds an RCU's mac, name, connection flag, lastConnected and firmware version as a
 * Gson-serializable payload. Every field is nullable, and each JSON key equals its property name.
 */
package dk.soltanex.tracking.agama.custom

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RcuEvent(
        @SerializedName("mac")
        private val mac: String?,
        @SerializedName("name")
        private val name: String?,
        @SerializedName("connected")
        private val isConnected: Boolean?,
        @SerializedName("lastConnected")
        private val lastConnected: String?,
        @SerializedName("firmwareVersion")
        private val firmwareVersion: String?
) : Serializable
