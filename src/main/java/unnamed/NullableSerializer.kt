/*
 * Wraps a serializer so it also handles null: non-null values go to the wrapped serializer, null
 * is written with encodeNull, and reading checks the not-null mark before delegating.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class NullableSerializer<T>(val serializer: ValueSerializer<T>) : ValueSerializer<T?> {
    private val descriptor: NullableDescriptor =
        NullableDescriptor(serializer.getDescriptor())

    override fun getDescriptor(): SerialDescriptor {
        return descriptor
    }

    override fun serialize(encoder: SerialEncoder, value: T?) {
        if (value != null) {
            encoder.encodeSerializableValue(serializer, value)
        } else {
            encoder.encodeNull()
        }
    }

    override fun deserialize(decoder: SerialDecoder): T? {
        return if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(serializer) else null
    }

    /**
     * Two wrappers are equal exactly when their inner serializers are equal, and hashCode uses
     * that same serializer, so the hash agrees with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as NullableSerializer<*>
        return if (serializer != that.serializer) false else true
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
