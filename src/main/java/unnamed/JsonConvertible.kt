/*
 * Combines serial decoding and encoding with conversion to a JSON element.
 */
package unnamed

import kotlinx.serialization.json.JsonElement

internal interface JsonConvertible : SerialDecoder, SerialEncoder {
    fun toJson(): JsonElement
}
