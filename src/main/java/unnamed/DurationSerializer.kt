/*
 * Serializes kotlin.time.Duration as a primitive string in ISO-8601 form and parses it back, so
 * values round-trip through text.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind

import kotlinx.serialization.descriptors.SerialDescriptor

import kotlin.time.Duration

public object DurationSerializer : ValueSerializer<Duration> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlin.time.Duration", PrimitiveKind.STRING)

    override fun encode(encoder: SerialEncoder, value: Duration) {
        encoder.encodeString(value.toIsoString())
    }

    /**
     * For example, "PT1H30M" decodes to 90 minutes, while "90m" fails. On failure the error is
     * rethrown as IllegalArgumentException naming the bad input, with the original exception kept
     * as its cause.
     */
    override fun decode(decoder: SerialDecoder): Duration {
        val string = decoder.decodeString()
        return try {
            Duration.parseIsoString(string)
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException(
                "Invalid ISO duration string format: '$string'.", e
            )
        }
    }
}
