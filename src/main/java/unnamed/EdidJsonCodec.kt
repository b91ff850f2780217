package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import dk.soltanex.tracking.agama.custom.RcuEvent
import timber.log.Timber

object EdidJsonCodec {

    /**
     * Recursively flattens JSON structures to primitive values.
     * Handles nested arrays and objects by creating dotted and indexed keys;
     * string values that contain JSON are flattened as well.
     */
    fun flattenJson(
        element: JsonElement,
        prefix: String,
        result: MutableList<Pair<String, String>>
    ) {
        // Object fields are joined with dots and array items get [index]; e.g. {"a":{"b":[1]}}
        // gives the pair a.b[0] to 1.
        when {
            element.isJsonObject -> {
                element.asJsonObject.entrySet().forEach { (key, value) ->
                    val newKey = if (prefix.isEmpty()) key else "$prefix.$key"
                    flattenJson(value, newKey, result)
                }
            }

            element.isJsonArray -> {
                element.asJsonArray.forEachIndexed { index, arrayItem ->
                    val indexedKey = "$prefix[$index]"
                    flattenJson(arrayItem, indexedKey, result)
                }
            }

            element.isJsonPrimitive -> {
                val stringValue = element.asJsonPrimitive.asString.let { originalValue ->
                    val trimmed = originalValue.trim()
                    // A string that looks like a JSON object or array is flattened under the same
                    // prefix; e.g. "{\"x\":1}" under p gives p.x to 1.
                    if ((trimmed.startsWith("{") && trimmed.endsWith("}")) ||
                        (trimmed.startsWith("[") && trimmed.endsWith("]"))
                    ) {
                        try {
                            val nestedJson = JsonParser.parseString(trimmed)
                            flattenJson(nestedJson, prefix, result)
                            // Returns from flattenJson, so no pair is added for the raw string.
                            return
                        } catch (e: Exception) {
                            // A parse failure is reported, and the original, untrimmed string is
                            // kept as the value.
                            Timber.e(
                                IllegalArgumentException("Not a valid json: $trimmed, error: ${e.message}")
                            )
                        }
                    }
                    originalValue
                }
                result.add(prefix to stringValue)
            }

            else -> {
                // JsonNull is stored as its JSON text, so null becomes the string "null".
                result.add(prefix to element.toString())
            }
        }
    }

    /**
     * Converts a list of flattened key-value pairs to an [RcuEvent].
     * Every field is optional and is null when its key is missing.
     */
    fun parseRcuEvent(flattenedPairs: List<Pair<String, String>>): RcuEvent {
        // With duplicate keys, the first pair wins.
        fun getValue(key: String) = flattenedPairs.find { it.first == key }?.second

        // connected stays null unless its value is exactly true or false.
        return RcuEvent(
            mac = getValue("mac"),
            name = getValue("name"),
            isConnected = getValue("connected")?.toBooleanStrictOrNull(),
            lastConnected = getValue("lastConnected"),
            firmwareVersion = getValue("firmwareVersion")
        )
    }

    /**
     * Parses a hex EDID string to a byte array, ignoring whitespace.
     *
     * @param hexEdid Hex-encoded EDID string with even length
     * @return Byte array with the parsed EDID bytes, or null on parsing failure
     */
    fun parseEdidHex(hexEdid: String): ByteArray? {
        // The literal text "null" is treated like an empty string.
        if (hexEdid.isEmpty() || hexEdid == "null") {
            Timber.i("EDID string must not be null or empty")
            return null
        }

        return try {
            // Whitespace is removed before the length check, so "0A 1B" gives two bytes and a
            // whitespace-only string gives an empty array. Values above 7F wrap, e.g. FF gives -1.
            val sanitized = hexEdid.replace("\\s+".toRegex(), "")
            if (sanitized.length % 2 != 0) {
                Timber.e(IllegalArgumentException("EDID string must have even length"))
                return null
            }

            // Chunk into 2-character parts and convert to bytes
            sanitized.chunked(2)
                .map { hex -> hex.toInt(16).toByte() }
                .toByteArray()

        } catch (e: NumberFormatException) {
            // Non-hex characters end up here. The original exception and its message are not
            // passed to report.
            Timber.e(NumberFormatException("Failed to convert EDID string to byte array"))
            null
        }
    }
}
