/*
 * Serializable holder of a single nullable dash string.
 */
package dk.soltanex.asset.model.data

import java.io.Serializable

data class StreamInfo(val dash: String?) : Serializable
