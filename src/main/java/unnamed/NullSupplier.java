/*
 * ValueProvider whose get always returns null and which holds no state.
 */
package unnamed;

public final class NullSupplier implements ValueProvider {
    @Override
    public final Object get() {
        return null;
    }
}
