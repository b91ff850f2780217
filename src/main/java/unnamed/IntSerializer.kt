package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Serializes any Number as an Int. Non-integer values are truncated by toInt, and a non-Number
 * value throws ClassCastException.
 */
object IntSerializer : KSerializer {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Int", PrimitiveKind.INT)
    override fun encode(encoder: Encoder, value: Any) = encoder.encodeInt((value as Number).toInt())
    override fun decode(decoder: Decoder) = decoder.decodeInt()
}
