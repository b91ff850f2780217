/*
 * Declares a field-writing contract for serialization. Primitive, string, group and message values
 * are written against a SerialDescriptor or a FieldSetWriter, most of them with an extra Int
 * argument. writeStart takes a descriptor, and hasField answers a question about one.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

interface FieldWriter2 {
    fun writeString(tagNumber: SerialDescriptor, string: String)

    fun getFieldSet(from: FieldSetWriter, byName: Int): FieldEncoder

    fun writeStart(divider: SerialDescriptor)

    fun writeDouble(from: FieldSetWriter, byName: Int, number: Double)

    fun hasField(byName: SerialDescriptor): Boolean

    fun writeLong(to: SerialDescriptor, byName: Int, number: Long)

    fun writeBool(to: SerialDescriptor, byName: Int, bool: Boolean)

    fun writeByte(to: FieldSetWriter, byName: Int, byte: Byte)

    fun writeFloat(to: FieldSetWriter, byName: Int, number: Float)

    fun writeShort(to: FieldSetWriter, byName: Int, number: Short)

    fun writeGroup(to:Int, byName:Int, number:SerialDescriptor)

    fun writeChar(to: FieldSetWriter, byName: Int, byte: Char)

    /**
     * content is contravariant in T, so a serializer for any supertype of the value's type is
     * accepted.
     */
    fun <T> writeNestedMessage(to: SerialDescriptor, byName: Int, content: FieldSerializer<in T>, data:T)
    fun <T> writeMessage(to: SerialDescriptor, byName: Int, content: FieldSerializer<in T>, data:T)


}
