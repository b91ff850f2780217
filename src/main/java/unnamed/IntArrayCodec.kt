/*
 * Encodes an IntArrayWrapper as a collection of int elements, and decodes into an IntArrayBuilder
 * that fills its array one element at a time.
 */
package unnamed

internal object IntArrayCodec : CollectionCodec(IntArrayDescriptor) {

    override fun empty(): Any {
        return IntArrayWrapper(IntArray(0))
    }

    override fun getSize(value: Any?): Int {
        return (value as IntArrayWrapper).data.size
    }

    override fun serialize(encoder: CompositeEncoder, value: Any?, size: Int) {
        val data = (value as IntArrayWrapper).data
        for (i in 0 until size) {
            encoder.encodeElement(descriptor, i).encodeInt(data[i])
        }
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: Any?, checkIndex: Boolean) {
        val builder = builder as IntArrayBuilder
        val decoded = decoder.decodeElement(descriptor, index).decodeInt()
        Cursor2.increment(builder)
        // Each decoded int goes into the builder's next free slot, after Cursor2.increment has
        // been called on the builder.
        builder.data[builder.size++] = decoded
    }

    /**
     * The builder takes the wrapped array as its storage and starts with size equal to that
     * array's length, so decoded elements are added after the existing ones.
     */
    override fun toBuilder(value: Any?): Any? {
        val data = (value as IntArrayWrapper).data
        val builder = IntArrayBuilder()
        builder.data = data
        builder.size = data.size
        builder.ensureCapacity(10)
        return builder
    }
}
