package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
object UuidSerializer : ValueSerializer<Uuid> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.uuid.Uuid", SerialKind.StringKind.instance)

    override fun serialize(encoder: SerialEncoder, value: Uuid) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: SerialDecoder): Uuid {
        val uuidString = decoder.decodeString()

        // Only the 36-char 8-4-4-4-12 hyphenated form is accepted. Any other length throws before
        // parsing.
        if (uuidString.length != 36) {
            throw IllegalArgumentException("Expected a 36-char string in the standard uuid format.")
        }
        val timeLow = HexParser.parseLong(0, 8, uuidString)
        UuidFormat.requireHyphen(8, uuidString)
        val timeMid = HexParser.parseLong(9, 13, uuidString)
        UuidFormat.requireHyphen(13, uuidString)
        val timeHigh = HexParser.parseLong(14, 18, uuidString)
        UuidFormat.requireHyphen(18, uuidString)
        val clockSequence = HexParser.parseLong(19, 23, uuidString)
        UuidFormat.requireHyphen(23, uuidString)
        val node = HexParser.parseLong(24, uuidString.length, uuidString)

        // The 8, 4 and 4 hex digit groups give 32, 16 and 16 bits, filling the high 64 bits.
        // Below, the 4 digit clock group goes in the top 16 bits and the 12 digit node in the low
        // 48.
        val mostSigBits = (timeLow shl 32) or (timeMid shl 16) or timeHigh
        val leastSigBits = (clockSequence shl 48) or node

        return if (mostSigBits == 0L && leastSigBits == 0L) Uuid.NIL else Uuid.fromLongs(mostSigBits, leastSigBits)
    }
}
