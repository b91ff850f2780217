package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.internal.JsonDecodingException

object JsonNullSerializer : ValueSerializer<JsonNull> {
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor(
            serialName = "kotlinx.serialization.json.JsonNull",
            kind = SerialKind.ENUM,
        ) {}

    override fun serialize(
        encoder: SerialEncoder,
        value: JsonNull,
    ) {
        // The encoder is checked before anything is written.
        Preconditions4.verifyEncoder(encoder)
        encoder.encodeNull()
    }

    override fun deserialize(decoder: SerialDecoder): JsonNull {
        Preconditions4.verifyDecoder(decoder)
        // A value that is not null is rejected, so only a literal null decodes to JsonNull.
        if (decoder.decodeNotNullMark()) throw JsonDecodingException("Expected 'null' literal")
        return JsonNull
    }
}
