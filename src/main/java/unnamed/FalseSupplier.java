/*
 * ComposeNodeFactory whose invoke always returns Boolean.FALSE, whatever SerializerHolder holds.
 */
package unnamed;

public final class FalseSupplier implements ComposeNodeFactory {
    @Override
    public final Object invoke() {
        Serializer serializer = SerializerHolder.serializerInstance;
        return Boolean.FALSE;
    }
}
