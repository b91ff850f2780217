/*
 * SerializerBase for plain Object values; it only passes its KeyBytes to the base.
 */
package unnamed;

public final class ObjectHolder extends SerializerBase<Object> {
    public ObjectHolder(KeyBytes kryo) {
        super(kryo);
    }
}
