/*
 * Serializer for Nothing in which both directions unconditionally throw SerializationException,
 * because no Nothing value exists to encode and decoding can never produce one.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

import kotlinx.serialization.SerializationException

/**
 * Serializer that should be used for serialization/deserialization of values of [Nothing]
 */
object NothingSerializer : ValueSerializer<Nothing> {
    /**
     * Reuses the shared NothingDescriptor as this serializer's descriptor.
     */
    override val descriptor: SerialDescriptor = NothingDescriptor

    override fun serialize(encoder: SerialEncoder, value: Nothing) =
        throw SerializationException("'kotlin.Nothing' cannot be serialized")

    override fun deserialize(decoder: SerialDecoder): Nothing =
        throw SerializationException("'kotlin.Nothing' does not have instances")
}
