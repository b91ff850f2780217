/*
 * Serializes DoubleArray values element by element: decoding appends each decoded double to a
 * growable DoubleBufferBuilder, and encoding writes the first size entries in index order.
 */
package unnamed

class DoubleArraySerializer(elementSerializer: ValueSerializer<Double>) :
    PrimitiveArraySerializerBase<Double, DoubleArray, DoubleBufferBuilder>(elementSerializer) {

    override fun DoubleArray.collectionSize(): Int = size

    override fun readElement(
        decoder: ElementDecoder,
        index: Int,
        builder: DoubleBufferBuilder,
        checkIndex: Boolean
    ) {
        val decoded: Double = decoder.decodeDoubleElement(descriptor, index)
        builder.ensureCapacity()
        // ensureCapacity runs before each write, and position advances by one per element, so it
        // always equals the number of doubles stored.
        builder.buffer[builder.position++] = decoded
    }

    override fun DoubleArray.toBuilder(): DoubleBufferBuilder {
        val builder = DoubleBufferBuilder()
        // The builder adopts the array itself with position at its end, so decoded elements are
        // appended after the existing ones.
        builder.buffer = this
        builder.position = size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): DoubleArray = DoubleArray(0)

    override fun writeContent(encoder: ElementEncoder, content: DoubleArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeDoubleElement(descriptor, i, content[i])
        }
    }

    companion object {
        @JvmField
        val instance = DoubleArraySerializer(DoubleValueSerializer)
    }
}
