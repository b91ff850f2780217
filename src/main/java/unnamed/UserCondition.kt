/*
 * Holds one user condition, an attribute name plus a comparator code and an optional string,
 * number or string-array operand, with its hand-written kotlinx.serialization serializer. Decoding
 * collects fields into locals and a bit mask, then passes both to the mask constructor, which
 * applies defaults for the absent ones. Encoding skips fields equal to those defaults unless the
 * encoder asks for defaults, so a decode of the output rebuilds equal values. Equality, hashing
 * and text all compare or print the array by content.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

import kotlin.jvm.internal.Intrinsics
import java.util.Arrays
import kotlinx.serialization.UnknownFieldException

class UserCondition : ActionSource {
    /**
     * Element "a"; the only element that must be present when decoding.
     */
    val comparisonAttribute: String
    /**
     * Defaults to -1 when element "c" is absent.
     */
    val comparator: Int
    val stringValue: String?
    val doubleValue: Double?
    val stringArrayValue: Array<String>?

    // seenMask has one bit per decoded field; fields left out get their defaults.
    constructor(seenMask: Int, comparisonAttribute: String?, comparator: Int, stringValue: String?, doubleValue: Double?, stringArrayValue: Array<String>?) {
        // Without bit 1 the missing-fields helper is called, and construction ends with an
        // exception either way.
        if (1 != (seenMask and 1)) {
            SerialChecks.throwMissingFields(seenMask, 1, UserConditionSerializer.descriptor)
            throw NullPointerException()
        }
        this.comparisonAttribute = comparisonAttribute!!
        // Bits 2, 4, 8 and 0x10 mark elements 1 to 4; for seenMask 0b01001 comparator becomes -1,
        // stringValue and stringArrayValue null, and doubleValue is kept.
        this.comparator = if ((seenMask and 2) == 0) -1 else comparator
        this.stringValue = if ((seenMask and 4) == 0) null else stringValue
        this.doubleValue = if ((seenMask and 8) == 0) null else doubleValue
        this.stringArrayValue = if ((seenMask and 0x10) == 0) null else stringArrayValue
    }

    /**
     * As an ActionSource it supplies no config or events and returns itself as meta.
     */
    override fun getConfig(): ConfigEntry? = null
    override fun getEvents(): EventEntry? = null
    override fun getMeta(): UserCondition = this

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserCondition) return false
        if (!Intrinsics.areEqual(comparisonAttribute, other.comparisonAttribute)) return false
        if (comparator != other.comparator) return false
        if (!Intrinsics.areEqual(stringValue, other.stringValue)) return false
        if (!Intrinsics.areEqual(doubleValue, other.doubleValue)) return false
        // Arrays compare by content, so two conditions with equal separate arrays are equal.
        if (!stringArrayValue.contentEquals(other.stringArrayValue)) return false
        return true
    }

    /**
     * Uses contentHashCode for the array so equal-content conditions hash alike, consistent with
     * equals.
     */
    override fun hashCode(): Int {
        var result = comparisonAttribute.hashCode()
        result = 31 * result + comparator
        result = 31 * result + (stringValue?.hashCode() ?: 0)
        result = 31 * result + (doubleValue?.hashCode() ?: 0)
        result = 31 * result + (stringArrayValue?.contentHashCode() ?: 0)
        return result
    }

    /**
     * Arrays.toString prints the array's elements, or "null" when it is absent.
     */
    override fun toString(): String {
        return "UserCondition(" +
            "comparisonAttribute=" +
            "$comparisonAttribute" + ", " +
            "comparator=" +
            "$comparator" + ", " +
            "stringValue=" +
            "$stringValue" + ", " +
            "doubleValue=" +
            "$doubleValue" + ", " +
            "stringArrayValue=" +
            "${Arrays.toString(stringArrayValue)})"
    }

    @SerializerMarker
    object UserConditionSerializer : StructSerializer<UserCondition> {
        /**
         * Five elements with serial names a, c, s, d and l at indices 0 to 4; only "a" is marked
         * non-optional.
         */
        override val descriptor: SerialDescriptor = run {
            val builder = EnumTableBuilder("com.pelrivan.model.UserCondition", this@UserConditionSerializer, 5)
            builder.addElement("a", false)
            builder.addElement("c", true)
            builder.addElement("s", true)
            builder.addElement("d", true)
            builder.addElement("l", true)
            builder
        }

        /**
         * Order matches element indices; index 4 reuses the companion's string-array serializer,
         * wrapped as nullable like indices 2 and 3.
         */
        override fun childSerializers(): Array<ValueSerializer<*>?> = arrayOf(
            StringValueSerializer.instance,
            IntValueSerializer.instance,
            SerializerWrappers.nullable(StringValueSerializer.instance),
            SerializerWrappers.nullable(DoubleValueSerializer.instance),
            SerializerWrappers.nullable(UserCondition.childSerializers[4])
        )

        /**
         * Reads elements in whatever order the decoder reports until -1, setting one mask bit per
         * element read; any other index throws UnknownFieldException. Input holding only "a" and
         * "d" gives mask 9, so comparator ends as -1.
         */
        override fun deserialize(decoder: SerialDecoder): UserCondition {
            val input = decoder.beginStructure(descriptor)
            val serializers = UserCondition.childSerializers
            var seenMask = 0
            // The 0 here never survives when "c" is absent; the constructor replaces it with -1.
            var comparator = 0
            var comparisonAttribute: String? = null
            var stringValue: String? = null
            var doubleValue: Double? = null
            var stringArrayValue: Array<String>? = null
            var reading = 1
            while (reading != 0) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> reading = 0
                    0 -> { comparisonAttribute = input.decodeStringElement(descriptor, 0); seenMask = seenMask or 1 }
                    1 -> { comparator = input.decodeIntElement(descriptor, 1); seenMask = seenMask or 2 }
                    // The value read so far is handed to the decoder as the previous value of the
                    // element.
                    2 -> { stringValue = input.decodeNullableSerializableElement(descriptor, 2, StringValueSerializer.instance, stringValue) as String?; seenMask = seenMask or 4 }
                    3 -> { doubleValue = input.decodeNullableSerializableElement(descriptor, 3, DoubleValueSerializer.instance, doubleValue) as Double?; seenMask = seenMask or 8 }
                    4 -> { stringArrayValue = input.decodeNullableSerializableElement(descriptor, 4, serializers[4], stringArrayValue) as Array<String>?; seenMask = seenMask or 16 }
                    else -> throw UnknownFieldException(index)
                }
            }
            input.endStructure(descriptor)
            return UserCondition(seenMask, comparisonAttribute, comparator, stringValue, doubleValue, stringArrayValue)
        }

        /**
         * comparisonAttribute is always written; every other field is written when it differs from
         * its default (-1 or null) or the encoder asks for defaults.
         */
        override fun serialize(encoder: SerialEncoder, value: UserCondition) {
            val descriptor = this.descriptor
            val output = encoder.beginStructure(descriptor)
            output.encodeStringElement(descriptor, value.comparisonAttribute)
            val forceComparator = output.shouldEncodeElementDefault(descriptor)
            val comparator = value.comparator
            if (forceComparator || comparator != -1) {
                output.encodeIntElement(1, comparator, descriptor)
            }
            val forceStringValue = output.shouldEncodeElementDefault(descriptor)
            val stringValue = value.stringValue
            if (forceStringValue || stringValue != null) {
                output.encodeNullableSerializableElement(descriptor, 2, StringValueSerializer.instance, stringValue)
            }
            val forceDoubleValue = output.shouldEncodeElementDefault(descriptor)
            val doubleValue = value.doubleValue
            if (forceDoubleValue || doubleValue != null) {
                output.encodeNullableSerializableElement(descriptor, 3, DoubleValueSerializer.instance, doubleValue)
            }
            val forceStringArrayValue = output.shouldEncodeElementDefault(descriptor)
            val stringArrayValue = value.stringArrayValue
            if (forceStringArrayValue || stringArrayValue != null) {
                output.encodeNullableSerializableElement(descriptor, 4, UserCondition.childSerializers[4], stringArrayValue)
            }
            output.endStructure(descriptor)
        }
    }

    companion object {
        /**
         * Only index 4 needs a shared instance: a serializer for arrays of String.
         */
        val childSerializers: Array<ValueSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            ObjectArraySerializer(ClassProvider.factory.classFor(String::class.java), StringValueSerializer.instance)
        )

        /**
         * Entry point returning the serializer object.
         */
        fun serializer(): ValueSerializer<UserCondition> = UserConditionSerializer
    }
}
