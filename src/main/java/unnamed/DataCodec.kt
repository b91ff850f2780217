/*
 * Declares per-element reads from a structured value. Each decode call names the enclosing
 * structure, by SerialDescriptor or DecoderInput, along with the element's position. It returns
 * the element as a primitive, a string, a nested SerialDecoder, or a value built by a strategy or
 * serializer, which also receives a default argument. countElements and encodeValue take a
 * descriptor alone.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

interface DataCodec {
    val descriptor: VisibilityPropagation

    fun encodeValue(descriptor: SerialDescriptor)

    fun countElements(descriptor: SerialDescriptor): Int

    fun decodeBoolean(descriptor: SerialDescriptor, position: Int): Boolean

    fun decodeInt(descriptor: SerialDescriptor, position: Int): Int

    fun decodeString(descriptor: SerialDescriptor, position: Int): String

    fun <T> decodeOrDefault(
        descriptor: SerialDescriptor,
        position: Int,
        strategy: DeserializationStrategy<out T>,
        default: T
    ): T

    fun decodeLong(descriptor: SerialDescriptor, position: Int): Long

    fun decodeDouble(codec: DecoderInput, position: Int): Double

    fun decodeFloat(codec: DecoderInput, index: Int): Float

    fun decodeByte(codec: DecoderInput, index: Int): Byte

    fun decodeShort(codec: DecoderInput, index: Int): Short

    fun decodeChar(codec: DecoderInput, index: Int): Char

    fun decodeObject(codec: DecoderInput, index: Int): SerialDecoder

    fun decodeAny(
        descriptor: SerialDescriptor,
        position: Int,
        callback: ValueSerializer<*>,
        default: Any?,
    ): Any?
}
