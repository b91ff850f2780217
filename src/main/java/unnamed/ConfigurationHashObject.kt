/*
 * Serializable pair of a hash string and a new_update flag, which falls back to false when absent
 * from the input.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dk.torletro.config.models.ConfigurationHashObject")
data class ConfigurationHashObject(
        @SerialName("hash")
        val hash: String,
        @SerialName("new_update")
        val newUpdate: Boolean = false
)
