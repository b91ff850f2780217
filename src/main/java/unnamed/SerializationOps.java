/*
 * Abstract operations on messages passed as plain Objects, covering serialized sizes, builders,
 * merging, immutability, storing a long under an int key and a step that takes a CodedFieldWriter.
 * Subclasses supply all of the behaviour.
 */
package unnamed;

import java.io.IOException;

public abstract class SerializationOps {
    public abstract int getSerializedSize(Object obj);

    public abstract int getSerializedSizeInBytes(Object obj);

    public abstract MessageBuilder newBuilder(Object obj);

    public abstract MessageBuilder getBuilder(Object obj);

    public abstract Object mergeFrom(Object obj, Object obj2);

    public abstract void putLong(int i, long j, Object obj);

    public abstract void makeImmutable(Object obj);

    public abstract void mergeObjects(Object obj, Object obj2);

    public abstract void readFrom(Object obj, CodedFieldWriter codedFieldWriter) throws IOException;
}
