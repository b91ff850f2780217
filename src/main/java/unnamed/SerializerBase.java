/*
 * Abstract base that holds a KeyBytes converter and a Class token for the serialization type, both
 * fixed at construction.
 */
package unnamed;

public abstract class SerializerBase<SerializationT> {
    public final KeyBytes converter;
    public final Class<SerializationT> serializationType;

    public SerializerBase(KeyBytes keyBytes) {
        this.converter = keyBytes;
        this.serializationType = (Class<SerializationT>) ImmutableMarker.class;
    }

    public SerializerBase() {
        throw null;
    }
}
