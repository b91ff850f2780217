/*
 * A kotlinx.serialization model whose JSON keys are the short names p, f and s. preferences has no
 * default, unlike settings and segments, which become null when absent.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelrivan.model.Config")
internal data class Config(
    @JvmField
    @SerialName("p")
    val preferences: Preferences?,
    @JvmField
    @SerialName("f")
    val settings: Map<String, SettingValue>? = null,
    @JvmField
    @SerialName("s")
    val segments: Array<Segment>? = null,
) {
    companion object {
        /**
         * EMPTY uses empty settings and segments rather than the null defaults.
         */
        @JvmField
        val EMPTY = Config(preferences = null, settings = emptyMap(), segments = emptyArray())
    }
}
