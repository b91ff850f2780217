/*
 * Serializable record with short serial names u, r and s; a missing redirect decodes as 0.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelrivan.model.Preferences")
data class Preferences(
    @SerialName("u") val baseUrl: String,
    @SerialName("r") val redirect: Int = 0,
    @SerialName("s") val salt: String?,
)
