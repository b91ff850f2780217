package dk.soltanex.asset.model.data

import java.io.Serializable

/**
 * Three text lengths, all non-null; an absent variant needs a placeholder value.
 */
data class Description(val short: String, val medium: String, val long: String): Serializable {
    /** The text that a page shows: the long one, else the short one. */
    val text: String get() = long.ifBlank { short }
}
